// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the one-time
// fetch of a stream's playlist (ManifestFetcher.singleLoad). The text at the URL is read on a thread of its own and
// handed, or the failure, to the callback on the given looper.
package client;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class LooperClient {
    public interface Callback {
        void onLoaded(String playlist);

        void onLoadError(IOException error);
    }

    private final String url;
    private final String userAgent;

    public LooperClient(String url, String userAgent) {
        this.url = url;
        this.userAgent = userAgent;
    }

    public void connect(Looper looper, Callback callback) {
        Handler handler = new Handler(looper);
        new Thread(() -> {
            try {
                String playlist = load();
                handler.post(() -> callback.onLoaded(playlist));
            } catch (IOException e) {
                handler.post(() -> callback.onLoadError(e));
            }
        }).start();
    }

    private String load() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
