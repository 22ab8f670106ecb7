package app.download;

import android.os.AsyncTask;
import android.util.Log;

import app.dispatch3.TaggedDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one file of a download (its poster or a caption) from url into path, off the main
 * thread. A failed fetch is logged and leaves no partial file.
 */
public final class SourceRecord extends AsyncTask<Void, Void, Boolean> {
    public final TaggedDispatcher worker;
    public final String url;
    public final String path;
    public final String mediaId;

    public SourceRecord(TaggedDispatcher worker, String url, String path, String mediaId) {
        this.worker = worker;
        this.url = url;
        this.path = path;
        this.mediaId = mediaId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (this.url == null || this.path == null) {
            return false;
        }
        File file = new File(this.path);
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestProperty("User-Agent", DownloadUtil.userAgent);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            Log.w("DownloadTracker", "Failed to fetch " + this.url + " for " + this.mediaId, e);
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
