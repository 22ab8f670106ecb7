package com.talbevel.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talbevel.app.database.DBAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file (an assignment's question or submission) to a local path on a worker
 * thread and reports start, progress in percent, completion or failure to its listener.
 */
public class MapleFileDownloader {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String fileServerUrl;
    private String filePath;
    private MapleFileDownloadListener listener;

    public MapleFileDownloader(Context context) {
        this.context = context;
    }

    public MapleFileDownloader setFileServerUrl(String url) {
        this.fileServerUrl = url;
        return this;
    }

    public MapleFileDownloader setFilePath(String path) {
        this.filePath = path;
        return this;
    }

    public void setMapleFileDownloadListener(MapleFileDownloadListener listener) {
        this.listener = listener;
    }

    public void removeMapleFileDownloadCallback() {
        this.listener = null;
    }

    /** Downloads when online; otherwise tells the user that there is no connection. */
    public void checkInternetAndstartDownload() {
        if (!ApplicationUtil.checkInternetStatus(context, 1)) {
            return;
        }
        post(() -> listener.startFileDownload());
        new Thread(this::download).start();
    }

    private void download() {
        File target = new File(filePath);
        File part = new File(filePath + ".part");
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Request request = new Request.Builder().url(fileServerUrl).build();
            try (Response response = DBAdapter.getHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("download answered " + response.code());
                }
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            double progress = done * 100.0 / total;
                            post(() -> listener.onDownloadProgress(progress));
                        }
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("could not move the download to " + target);
            }
            post(() -> listener.onFileDownloadComplete());
        } catch (Exception e) {
            part.delete();
            ApplicationUtil.loggerInfo(e);
            post(() -> listener.onFileDownloadError());
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
