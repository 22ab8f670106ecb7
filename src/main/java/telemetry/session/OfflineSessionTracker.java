/*
 * Session tracker for downloaded content that skips the create-session PUT. Its initialize starts
 * the session thread and a DownloadNetworkHandler, then posts an ErrorRunnable with code 19 to run
 * after 50 ms on that thread. The tracker is built without coverage information and keeps a
 * download id, a video event dispatcher and the download database instance.
 */
package telemetry.session;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.holder.DownloadDatabase;
import app.runnables.ErrorRunnable;

import com.ralronia.aegis.core.error.WrapperException;

import org.json.JSONObject;

public final class OfflineSessionTracker extends SessionTracker {
    public final VideoRendererEventListener.EventDispatcher eventDispatcher;
    public final String downloadId;
    public final DownloadDatabase storage;

    /**
     * initialize is called from the SessionTracker constructor, before storage, eventDispatcher
     * and downloadId are assigned, so it must not read them.
     */
    public OfflineSessionTracker(@NonNull Context context, @NonNull JSONObject embedInfo, @NonNull String contentId, String refUrl, @NonNull String viewer, @NonNull VideoRendererEventListener.EventDispatcher eventDispatcher, @NonNull String downloadId) throws WrapperException {
        super(context, embedInfo, contentId, null, refUrl, viewer);
        this.storage = DownloadDatabase.getInstance(context);
        this.eventDispatcher = eventDispatcher;
        this.downloadId = downloadId;
    }

    @Override
    public final void initialize() {
        this.sessionThread = new HandlerThread("DefaultSH");
        this.sessionThread.start();
        this.sessionHandler = new Handler(this.sessionThread.getLooper());

        this.networkHandler = new DownloadNetworkHandler();
        this.sessionHandler.postDelayed(new ErrorRunnable(this, 19), 50L);
    }
}
