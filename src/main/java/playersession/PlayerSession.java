package playersession;

import analytics.SessionData;

import com.ralronia.aegis.core.dash.VdoExoPlayerBase;

/**
 * A playback session of a player: a DelegatingCallbacks over it observes the player's session-data
 * state and, when the data arrives, keeps it here and on the player.
 */
public final class PlayerSession {
    public final VdoExoPlayerBase player;
    public SessionData sessionData;

    public PlayerSession(VdoExoPlayerBase player) {
        this.player = player;
    }
}
