package com.talbevel.app.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ui.list.FileOpener;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;

/**
 * One attachment on a screen of its own. Its "parameters" bundle holds the local copy's path under
 * "file_path"; a tap on the attachment opens that file with the app that handles its type.
 */
public class ViewAttachmentActivity extends TalbevelModuleSearchImplActivity {

    static void onAttachmentClick(ViewAttachmentActivity activity, View view) {
        String filePath = activity.bundle != null ? activity.bundle.getString("file_path") : null;
        if (filePath == null) {
            return;
        }
        Context context = view.getContext();
        // The authority must match the provider that the manifest declares, as in
        // ForumAttachmentFragment.openFile.
        String authority = context.getApplicationContext().getPackageName() + ".provider";
        ApplicationConstant.THIRD_PART_INVOKE = true;
        try {
            String uri = FileProvider.getUriForFile(context, authority, new File(filePath)).toString();
            new FileOpener(context).openFile(context, uri);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }
}
