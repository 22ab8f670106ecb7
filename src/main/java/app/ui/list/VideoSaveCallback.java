/*
 * Handler callback for a video item. While the owner is downloading and has a files list, it
 * queues a record for the item. Otherwise it makes sure the .temp content folder exists and asks
 * the owner to open the stored file. The owner's downloading flag and files list are shared state
 * read and appended to here.
 */
package app.ui.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

public final class VideoSaveCallback implements Handler.Callback {
    public final FileOpener owner;

    public VideoSaveCallback(FileOpener owner, String contentId, String progressText, Context context, String type, String fileName, File file) {
        this.owner = owner;
        this.contentId = contentId;
        this.progressText = progressText;
        this.context = context;
        this.filePath = fileName;
    }

    public final String contentId;
    public final String progressText;
    public final Context context;
    public final String filePath;

    @Override
    public final boolean handleMessage(Message msg) {

        // The queued record holds contentId, "video", progressText, "video" and "English" at
        // indexes 0 to 4, and nothing further happens for this message.
        if (owner.downloading && owner.files != null) {
            ArrayList<String> info = new ArrayList<>();
            info.add(0, contentId);
            info.add(1, "video");
            info.add(2, progressText);
            info.add(3, "video");
            info.add(4, "English");
            owner.files.add(info);
            return false;
        }

        // Joins internal storage, FOLDER_NAME, content and .temp with the platform separator, for
        // example <internal>/<FOLDER_NAME>/content/.temp, then creates it with any missing
        // parents.
        StringBuilder builder = new StringBuilder();
        builder.append(ApplicationUtil.getInternalStoragePath());
        builder.append(File.separator);
        bg.devlabs.fullscreenvideoview.AppHelpers.appendFour(builder, ApplicationConstant.FOLDER_NAME, File.separator, "content",
                File.separator);
        builder.append(".temp");
        final String contentDir = builder.toString();
        File contentFolder = new File(contentDir);
        if (!contentFolder.exists()) {
            contentFolder.mkdirs();
        }
        final File videoFile = new File(contentFolder, contentId);
        StringHelper.printConcat("fileName", contentId, System.out);
        try {
            if (progressText != null && !progressText.isEmpty()) {
                Long.parseLong(progressText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        // The stored file opens: a PDF in the app's viewer, another type in an app that takes it.
        owner.openFile(context, filePath);
        return false;
    }
}
