package com.ralronia.aegis.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.download2.OfflineDownloader;
import app.holder.DownloadDatabase;

/**
 * Deletes a saved video that was playing when the user chose to delete it, once it can go: its
 * licence, system downloads, folder and rows, as the downloader removes any saved video.
 */
public final class DeleteOfflineMediaWorker extends Worker {
    public DeleteOfflineMediaWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String mediaId = getInputData().getString("media_id");
        if (mediaId == null) {
            return Result.failure();
        }
        Context context = getApplicationContext();
        DownloadDatabase database = DownloadDatabase.getInstance(context);
        OfflineDownloader.getInstance(context).removeDownload(database, mediaId);
        database.deleteRows("deletion_entry", new String[]{mediaId});
        return Result.success();
    }
}
