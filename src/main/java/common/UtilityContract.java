package common;

/**
 * Marks the player's static helper holder (app.player.PlayerUtils).
 */
public interface UtilityContract {
}
