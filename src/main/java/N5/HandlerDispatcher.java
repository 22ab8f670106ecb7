package N5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.domain.DownloadInfo;

/**
 * Hands a task's status to its listener on the handler's thread. kind 0 is the only kind: a
 * message carries the DownloadInfo whose status changed.
 */
public final class HandlerDispatcher extends Handler {
    public final int kind;

    public HandlerDispatcher(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadInfo info = (DownloadInfo) msg.obj;
        DownloadListener listener = info.downloadListener;
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                listener.onStart();
                break;
            case 2:
                listener.onDownloading(info.progress, info.size);
                break;
            case 3:
                listener.onWaited();
                break;
            case 4:
                listener.onPaused();
                break;
            case 5:
                listener.onDownloadSuccess();
                break;
            case 6:
                listener.onDownloadFailed(info.exception);
                break;
            case 7:
                listener.onRemoved();
                break;
            default:
                break;
        }
    }
}
