/*
 * Stores a new playback speed for a VdoPlayerSupportFragment and records a rateChange event when
 * the speed differs from the stored one. PlayerEventHandler runs it on a new thread from
 * onPlaybackSpeedChanged. It acts only while the fragment is added or has an activity.
 */
package app.player2;

import android.content.Context;

import com.ralronia.aegis.player.VdoPlayerSupportFragment;

import prefs.SessionPreferences;
import telemetry.session.SessionBase;

public final class SpeedUpdater implements Runnable {

    public final float speed;
    public final PlayerEventHandler owner;

    public SpeedUpdater(PlayerEventHandler owner, float speed) {
        this.owner = owner;
        this.speed = speed;
    }

    @Override
    public final void run() {
        VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) this.owner.fragment;
        if (fragment.isAdded() || fragment.getActivity() != null) {
            SessionPreferences.getInstance();
            Context context = fragment.requireContext();
            // With nothing stored, the default is 1.0. So a first change to 1.5 records an event,
            // while a first report of 1.0 does not.
            float savedSpeed = context.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).getFloat("speed", 1.0F);
            float newSpeed = this.speed;
            if (newSpeed != savedSpeed) {
                SessionBase sessionBase = fragment.sessionHandler;
                if (sessionBase != null) {
                    sessionBase.recordEvent("rateChange", "");
                }
            }
            SessionPreferences.getInstance();
            Context context1 = fragment.requireContext();
            // The new speed is stored in either case, and apply writes it asynchronously.
            context1.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).edit().putFloat("speed", newSpeed).apply();
        }
    }
}
