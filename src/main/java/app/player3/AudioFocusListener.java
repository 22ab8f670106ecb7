/*
 * Pauses or resumes the fragment's player as audio focus is lost or regained.
 */
package app.player3;

import android.media.AudioManager;

import app.player2.Player;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	public final VdoPlayerUIFragment fragment;

	public AudioFocusListener(VdoPlayerUIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		VdoPlayerUIFragment fragment = this.fragment;

	
		switch(focusChange) {

		// A loss pauses; transient loss and ducking change nothing.
		case AudioManager.AUDIOFOCUS_LOSS:
			// The player is read from the fragment on every change, so a player assigned later is
			// still used.
			Player internalPlayer = fragment.localPlayer;
			if(internalPlayer != null) {
				internalPlayer.setPlayWhenReady(false);
			}
			// Without this break the loss case would fall into the gain case and resume playback.
			break;
		// A gain resumes; a null player is skipped.
		case AudioManager.AUDIOFOCUS_GAIN:
			Player internalPlayer2 = fragment.localPlayer;
			if(internalPlayer2 != null) {
				internalPlayer2.setPlayWhenReady(true);
			}
		}

	}
}
