package com.ralronia.aegis.player;

import app.player2.Player;

/** A view that hosts a core player and hands it out once the player exists. */
public interface PlayerHost {
    Player getPlayer() throws PlayerHostNotReadyException;

    /** Thrown by getPlayer while the host has no core player yet. */
    class PlayerHostNotReadyException extends Exception {
        public PlayerHostNotReadyException() {
            super("player not ready");
        }
    }
}
