package com.ralronia.aegis.player;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.player2.Player;
import model.IndexedLabel;

/** Told by VdoPlayerUIFragment.initialize whether its player can take a video to load. */
public interface InitializationListener {
    void onInitializationSuccess(VdoPlayerUIFragment playerHost, Player player, boolean wasRestored);

    void onInitializationFailure(VdoPlayerUIFragment playerHost, IndexedLabel error);
}
