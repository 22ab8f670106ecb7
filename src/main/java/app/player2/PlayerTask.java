package app.player2;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;

import model.IndexedLabel;
import prefs.SessionPreferences;

/**
 * A task of VdoPlayerSupportFragment with its owner and one value; kind says which:
 * 0 tells the fragment's init listeners that no player could be created (owner the
 *   InitListenerAdapter, value the IndexedLabel),
 * 1 tells them that the player exists (owner the InitListenerAdapter, value the Player),
 * 2 remembers the caption language of the selected tracks in the session preferences, which the
 *   next video starts with (owner the PlayerEventHandler, value the Track[]); with no caption
 *   track selected, none is remembered.
 */
public final class PlayerTask implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public PlayerTask(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) ((InitListenerAdapter) owner).target;
                for (InitListener listener : fragment.initListeners) {
                    listener.onInitializationFailure(fragment.playerView, (IndexedLabel) value);
                }
                return;
            }
            case 1: {
                VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) ((InitListenerAdapter) owner).target;
                for (InitListener listener : fragment.initListeners) {
                    listener.onInitializationSuccess(fragment.playerView, (Player) value, false);
                }
                return;
            }
            default: {
                VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) ((PlayerEventHandler) owner).fragment;
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                String caption = null;
                for (Track track : (Track[]) value) {
                    if (track.type == 3) {
                        caption = track.language;
                    }
                }
                SharedPreferences.Editor editor = SessionPreferences.getInstance().get(context).edit();
                if (caption != null) {
                    editor.putString("caption", caption);
                } else {
                    editor.remove("caption");
                }
                editor.apply();
            }
        }
    }
}
