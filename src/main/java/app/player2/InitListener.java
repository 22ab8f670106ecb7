/*
 * Callback pair that reports whether player initialization on a PlayerView2 succeeded or failed.
 */
package app.player2;

import model.IndexedLabel;

public interface InitListener {
    void onInitializationSuccess(PlayerView2 ui, Player player, boolean wasRetained);
    void onInitializationFailure(PlayerView2 ui, IndexedLabel reason);
}
