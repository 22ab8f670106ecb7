/*
 * Maps media session play and pause commands to the player's play-when-ready flag.
 */
package app.player3;

import android.support.v4.media.session.MediaSessionCompat;

import app.player2.Player;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {
	public final Player player;

	public MediaSessionCallback(Player player) {
		this.player = player;
	}

	@Override
	public final void onPause() {
		// The base handler runs first, then the player is paused.
		super.onPause();
		this.player.setPlayWhenReady(false);
	}

	@Override
	public final void onPlay() {
		super.onPlay();
		this.player.setPlayWhenReady(true);
	}

	@Override
	public final void onSkipToNext() {
		super.onSkipToNext();
	}

	@Override
	public final void onSkipToPrevious() {
		super.onSkipToPrevious();
	}
}
