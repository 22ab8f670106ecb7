package app.settings;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cast.vdoplayer.MultiTypeHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the meta of a cast video on its own thread and hands the reply, or the failure with its
 * HTTP status (0 when there was none), to the callback on the main thread. Setting callback to
 * null cancels: a reply that arrives afterwards is dropped.
 */
public final class SettingsHolder {
    public final int kind;
    public Object thread;
    public Object callback;

    public SettingsHolder(int kind) {
        this.kind = kind;
        HandlerThread handlerThread = new HandlerThread("meta-" + kind);
        handlerThread.start();
        this.thread = handlerThread;
    }

    public void fetch(String url, Object request, MultiTypeHolder metaCallback) {
        synchronized (this) {
            this.callback = metaCallback;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Handler(((HandlerThread) thread).getLooper()).post(() -> {
            int status = 0;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status);
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    body = out.toString("UTF-8");
                }
                main.post(() -> {
                    if (isCurrent(metaCallback)) {
                        metaCallback.onMetadataReceived(request, body);
                    }
                });
            } catch (IOException | RuntimeException e) {
                final int failedStatus = status;
                main.post(() -> {
                    if (isCurrent(metaCallback)) {
                        metaCallback.onMetadataError(failedStatus, request, e);
                    }
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private synchronized boolean isCurrent(Object metaCallback) {
        return callback == metaCallback;
    }
}
