package app.device;

import android.content.ContentValues;

import app.holder.DownloadDatabase;

import app.player2.PlayerListener;

import cast.vdoplayer.MultiTypeHolder;

import castplayer.CastVdoPlayer;

import com.ralronia.aegis.player.VdoInitParams;

import model.IndexedLabel;

/**
 * A task posted to a handler; kind says which: 6 tells the listeners of the cast player held by a
 * MultiTypeHolder that loading params failed with the IndexedLabel; 8 stores the telemetry session
 * id of a downloaded video (OfflineSessionTracker owner).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                CastVdoPlayer player = (CastVdoPlayer) ((MultiTypeHolder) owner).value;
                for (Object listener : player.listeners) {
                    ((PlayerListener) listener).onLoadError((VdoInitParams) first, (IndexedLabel) second);
                }
                return;
            }
            case 8: {
                // Keeps the telemetry session a downloaded video (first) was given (second), so
                // later plays of it reuse the session. The owner (an OfflineSessionTracker) made the
                // download database instance when it was built.
                ContentValues values = new ContentValues();
                values.put("mediaId", (String) first);
                values.put("sessionId", (String) second);
                DownloadDatabase.instance.insertOrReplace(values, "sessions");
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
