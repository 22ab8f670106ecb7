package errors;

import app.player2.PlayerListener;

import castplayer.CastVdoPlayer;

import model.IndexedLabel;

/**
 * Posted to the player's handler: tells each listener of the player that loading its current item
 * failed with code; nothing is told when no item is loading.
 */
public final class ErrorRunnable implements Runnable {
    public final CastVdoPlayer player;
    public final int code;

    public ErrorRunnable(CastVdoPlayer player, int code) {
        this.player = player;
        this.code = code;
    }

    @Override
    public void run() {
        if (player.currentItem == null) {
            return;
        }
        IndexedLabel error = new IndexedLabel(code, "technology not supported", -1);
        for (Object listener : player.listeners) {
            ((PlayerListener) listener).onLoadError(player.currentItem.params, error);
        }
    }
}
