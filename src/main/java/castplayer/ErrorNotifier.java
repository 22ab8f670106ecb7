/*
 * Runnable posted to the player's main-thread handler to report a load failure. It passes the
 * error, together with the current item's params, to the onLoadError of every registered listener.
 * Kind 0, kind 1 and any other value take identical steps.
 */
package castplayer;

import app.player2.PlayerListener;

import java.util.Iterator;

import model.IndexedLabel;

public final class ErrorNotifier implements Runnable {
    public final int kind;
    public final CastVdoPlayer player;
    public final IndexedLabel error;

    public ErrorNotifier(CastVdoPlayer player, IndexedLabel error, int kind) {
        this.kind = kind;
        this.player = player;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // When no item is current at the time the task runs, the error is dropped.
                if (this.player.currentItem != null) {
                    Iterator iterator = this.player.listeners.iterator();

                    while(iterator.hasNext()) {
                        PlayerListener pl = (PlayerListener)iterator.next();
                        // currentItem is read when the task runs, not when it is posted, so a load
                        // started in between receives this error.
                        pl.onLoadError(this.player.currentItem.params, this.error);
                    }
                }
                return;
            case 1:
                if (this.player.currentItem != null) {
                    Iterator iterator = this.player.listeners.iterator();

                    while(iterator.hasNext()) {
                        PlayerListener pl = (PlayerListener)iterator.next();
                        pl.onLoadError(this.player.currentItem.params, this.error);
                    }
                }
                return;
            default:
                if (this.player.currentItem != null) {
                    Iterator iterator = this.player.listeners.iterator();

                    while(iterator.hasNext()) {
                        PlayerListener pl = (PlayerListener)iterator.next();
                        pl.onLoadError(this.player.currentItem.params, this.error);
                    }
                }
        }

    }
}
