package app.loader;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The download manager that a DownloadService is attached to; on attaching, the service is told
 * the current downloads (TaskRunnable kind 18).
 */
public final class DownloadTracker {
    public final DownloadManager downloadManager;

    public DownloadTracker(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Tells the service the given downloads, so that it starts or stops its foreground updates.
     * DownloadService keeps this step private, so it is reached by reflection.
     */
    public static void notifyDownloads(DownloadService service, List<Download> downloads) {
        try {
            Method notify = DownloadService.class.getDeclaredMethod("notifyDownloads", List.class);
            notify.setAccessible(true);
            notify.invoke(service, downloads);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
