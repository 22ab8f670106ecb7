/*
 * Fetches license information for one download request off the main thread, then, on the main
 * thread, either reports an error to the DownloadTracker callback or hands it the DRM result and
 * starts the download. doInBackground only launches LicenseFetcher with a dispatcher wrapping this
 * task; errorInfo and result are not set in this class and must be filled in before onPostExecute
 * runs. The context is held weakly so a pending task does not keep it alive.
 */
package app.download;

import app.device.MenuPresenterHolder;
import app.dispatch3.AegisUtils;
import app.handler.LicenseFetcher;
import app.holder.DownloadInfo;

import androidx.media3.exoplayer.offline.DownloadHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralronia.aegis.core.spec.SpecException;

import app.drm.DownloadDispatcher;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public final class DownloadInfoTask extends AsyncTask<Void, Void, Void> {
    public SpecException errorInfo = null;
    public WeakReference<Context> contextRef;
    public final DownloadTracker callback;
    public final DownloadInfo request;
    public DownloadDispatcher result;
    public final DownloadHelper index;

    public DownloadInfoTask(Context context, DownloadInfo request, DownloadTracker callback, DownloadHelper index) {
        this.contextRef = new WeakReference<>(context);
        this.request = request;
        this.callback = callback;
        this.index = index;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        Context context = this.contextRef.get();
        MenuPresenterHolder dispatch = new MenuPresenterHolder(this, 25);
        new LicenseFetcher(context, this.request, dispatch).fetch();
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void unused) {
        // An error takes precedence: it is reported with its code, sub code and detail, and no
        // download is started.
        SpecException specException = this.errorInfo;
        DownloadTracker callback = this.callback;
        if (specException != null) {
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            SpecException specException2 = this.errorInfo;
            callback.reportError(specException2.code, specException2.subCode, specException2.detail);
            return;
        }
        if (((byte[]) this.result.payload) != null) {
            DownloadHelper index = this.index;
            DownloadDispatcher result = this.result;
            callback.setDrmInfo(result);
            // A JSON failure in startDownload is only logged; the task still finishes normally.
            try {
                callback.startDownload(index);
            } catch (JSONException e) {
                Log.e("DownloadInfoTask", "startDownload failed", e);
                char[] hexDigits2 = AegisUtils.HEX_DIGITS;
            }
        }
        this.contextRef = null;
    }
}
