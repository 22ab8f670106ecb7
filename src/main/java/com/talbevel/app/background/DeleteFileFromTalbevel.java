package com.talbevel.app.background;

import android.app.IntentService;
import android.content.Intent;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;

import java.io.File;
import java.util.ArrayList;

import app.sync.DeleteFileTask;
import logging.ErrorLogger;

/**
 * Deletes the local copies of message and note attachments. "DownloadedFile" lists received
 * files, "UploadedFile" sent ones (each a list of MessagesAdapaterEntity).
 */
public class DeleteFileFromTalbevel extends IntentService {

    public final ErrorLogger appLogger = new ErrorLogger();
    public String messagesFolderPath;

    public DeleteFileFromTalbevel() {
        super("DeleteFileFromTalbevel");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        messagesFolderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME
                + File.separator + "media" + File.separator;
        ArrayList downloaded = (ArrayList) intent.getSerializableExtra("DownloadedFile");
        ArrayList uploaded = (ArrayList) intent.getSerializableExtra("UploadedFile");
        new DeleteFileTask(this, downloaded, 0).run();
        new DeleteFileTask(this, uploaded, 1).run();
    }
}
