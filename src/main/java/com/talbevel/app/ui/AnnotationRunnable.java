package com.talbevel.app.ui;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ralronia.aegis.core.dash.LoadSpecController;
import com.ralronia.aegis.core.dash.LoadSpecPreparer;
import com.ralronia.aegis.core.dash.PlayerDelegate;

import java.util.List;

import app.download2.ListCallback;
import app.download2.OfflineDownloader;
import app.holder.DownloadDatabase;
import app.marquee.MarqueeStyle;
import app.marquee.MarqueeView;
import app.media.HlsPlayer;
import app.media.PlaybackParams;
import app.player2.PlayerListener;
import model.IndexedLabel;

/**
 * A task of the player and download code posted to a handler, with its owner and one payload; kind
 * says which:
 * 10 loads the meta of a video saved offline (LoadSpecPreparer; payload the media id),
 * 12 tells the player's listeners that loading failed (PlayerDelegate; payload the IndexedLabel),
 * 13 tells them that a session starts loading (PlayerDelegate; payload the LoadSpecController),
 * 17 hands a player its session data once a DRM session is acquired (DelegatingCallbacks over a
 *    VdoExoPlayerBase; payload the SessionData),
 * 18 fetches the HLS meta on the network thread (HlsPlayer; payload the PlaybackParams),
 * 19 shows the HLS meta's annotations on the marquee over the video (HlsPlayer; MarqueeStyle[]),
 * 26 deletes downloads (OfflineDownloader; payload the media ids),
 * 27 hands a query's result list to its callback (ListCallback; payload the list),
 * 28 and 29 tell a VdoPlayerFragment's init listeners that its player exists (payload the Player)
 *    or could not be created (payload the IndexedLabel); owner is its InitListenerAdapter.
 */
public final class AnnotationRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public AnnotationRunnable(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // Offline, the meta is the spec saved with the download; nothing is fetched.
                LoadSpecPreparer preparer = (LoadSpecPreparer) owner;
                if (!preparer.released) {
                    preparer.handleMeta(preparer.getDashSpec(), null, null);
                }
                return;
            }
            case 12: {
                PlayerDelegate host = (PlayerDelegate) owner;
                LoadSpecController session = host.session;
                for (PlayerListener listener : host.eventListeners) {
                    listener.onLoadError(session != null ? session.params : null, (IndexedLabel) payload);
                }
                return;
            }
            case 13: {
                PlayerDelegate host = (PlayerDelegate) owner;
                LoadSpecController session = (LoadSpecController) payload;
                for (PlayerListener listener : host.eventListeners) {
                    listener.onLoading(session.params);
                }
                return;
            }
            case 17:
                // A DRM session was acquired after the session data arrived: the player keeps it.
                ((com.ralronia.aegis.core.dash.VdoExoPlayerBase) ((com.google.android.material.internal.DelegatingCallbacks) owner).delegate).sessionData = (analytics.SessionData) payload;
                return;
            case 18:
                ((HlsPlayer) owner).fetchMetadata(((PlaybackParams) payload).assetId);
                return;
            case 19: {
                SurfaceView surfaceView = ((HlsPlayer) owner).surfaceView;
                if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) surfaceView.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View view = parent.getChildAt(i);
                        if (view instanceof MarqueeView) {
                            ((MarqueeView) view).setWms((MarqueeStyle[]) payload);
                        }
                    }
                }
                return;
            }
            case 26: {
                OfflineDownloader downloader = (OfflineDownloader) owner;
                DownloadDatabase database = DownloadDatabase.getInstance(downloader.appContext);
                for (String mediaId : (String[]) payload) {
                    downloader.removeDownload(database, mediaId);
                }
                return;
            }
            case 27:
                ((ListCallback) owner).onListReady((List) payload);
                return;
            case 28:
            case 29: {
                com.ralronia.aegis.player.VdoPlayerFragment fragment = (com.ralronia.aegis.player.VdoPlayerFragment) ((app.player2.InitListenerAdapter) owner).target;
                for (app.player2.InitListener listener : fragment.initListeners) {
                    if (kind == 28) {
                        listener.onInitializationSuccess(fragment.playerView, (app.player2.Player) payload, false);
                    } else {
                        listener.onInitializationFailure(fragment.playerView, (IndexedLabel) payload);
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
