/*
 * Ties one set of init parameters to a LoadSpecPreparer that is built in the constructor, and
 * holds the player, chosen manifest type, load result and telemetry session for that load.
 * Building the preparer registers its retry receiver and creates its metadata fetcher, so release
 * must be called to undo that work. release first marks the preparer released so that its
 * callbacks stop acting, then tears down the fetcher, pending main-thread work and any player.
 */
package com.ralronia.aegis.core.dash;

import android.content.Context;

import com.ralronia.aegis.player.VdoInitParams;

import app.media.PlaybackParams;
import app.player2.PlaybackState;
import app.holder.DownloadDatabase;
import app.error.MetaFetcher;
import telemetry.session.SessionBase;
import broadcast.LocalBroadcastHelper;

public final class LoadSpecController {

    public final VdoInitParams params;
    public VdoExoPlayerBase player;
    public final LoadSpecPreparer preparer;

    public ManifestType status;
    public PlaybackParams loadResult;
    public SessionBase metaHolder;

    public LoadSpecController(VdoInitParams params, PlaybackState callbacks, Context context,
                              PlayerDelegate playerHost) {
        this.params    = params;
        this.preparer  = new LoadSpecPreparer(
                context, params, callbacks,
                DownloadDatabase.getInstance(context),
                playerHost);
    }

    public final void release() {
        LoadSpecPreparer preparer = this.preparer;
        // Set before anything else is torn down, so a fetch or integrity callback that arrives
        // mid-teardown sees released and neither reports errors nor continues loading.
        preparer.released = true;
        LocalBroadcastHelper.getInstance(preparer.context).unregisterReceiver(preparer.retryReceiver);

        MetaFetcher mf = preparer.metaFetcher;
        // The fetcher's listener is cleared and its worker thread quit while its lock is held.
        synchronized (mf) {
            mf.listener = null;
            mf.workerThread.quit();
        }

        // A null token removes every pending callback and message the preparer posted to the main
        // looper.
        preparer.mainHandler.removeCallbacksAndMessages(null);

        // player may never have been assigned, so the whole player teardown is skipped when it is
        // null.
        if (this.player != null) {
            this.player.stop();
            VdoExoPlayerBase outputPlayer = this.player;
            outputPlayer.startBlocked = true;
            // The ExoPlayer instance is released before release.
            if (outputPlayer.exoPlayer != null) {
                outputPlayer.exoPlayer.release();
            }
            this.player.release();
        }
    }

}
