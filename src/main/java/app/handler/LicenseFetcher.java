package app.handler;

import android.content.Context;

import app.device.MenuPresenterHolder;
import app.download.DownloadInfoTask;
import app.error.ErrorMessages;
import app.holder.DownloadInfo;

import com.ralronia.aegis.core.spec.SpecException;

/**
 * Fetches the offline licence of a download from the player SDK's licence server, for the task
 * that dispatch holds. That server can't be had here (see README: DRM licences get a plain
 * stand-in), so every fetch is refused the way the server refuses a key request: the task gets
 * error 5150 and nothing is downloaded.
 */
public final class LicenseFetcher {
    public final Context context;
    public final DownloadInfo request;
    public final MenuPresenterHolder dispatch;

    public LicenseFetcher(Context context, DownloadInfo request, MenuPresenterHolder dispatch) {
        this.context = context;
        this.request = request;
        this.dispatch = dispatch;
    }

    public void fetch() {
        DownloadInfoTask task = (DownloadInfoTask) this.dispatch.owner;
        task.errorInfo = new SpecException(5150, -1, ErrorMessages.getErrorMessage(5150), null);
    }
}
