package app.player3;

import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.download2.ListCallback;

import java.util.List;

public final class PlayerInitCallback implements ListCallback {
	public final int mode;
	public final VdoPlayerUIFragment fragment;
	public final VdoInitParams params;

	public PlayerInitCallback(VdoPlayerUIFragment fragment, VdoInitParams params, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public final void onListReady(List downloads) {
		// Only mode 0 returns early when fragment.saveOfflineHidden is set; otherwise both branches decide alike.
		switch(this.mode) {
		case 0:
			VdoPlayerUIFragment fragment = this.fragment;
			VdoInitParams params = this.params;
			if (fragment.saveOfflineHidden) {
				return;
			} else {
				// Any download disables saving offline; with none, it is enabled only when params.playbackInfo and params.otp are both
				// non-null.
				if (!downloads.isEmpty()) {	
					fragment.disableSaveOffline();
				} else if (params.playbackInfo != null && params.otp != null) {
					fragment.enableSaveOffline();
				} else {
					fragment.disableSaveOffline();
				}
				return;
			}
		default:
			VdoPlayerUIFragment fragment1 = this.fragment;
			if (!downloads.isEmpty()) {
				fragment1.disableSaveOffline();
			} else {
				if (this.params.playbackInfo != null && this.params.otp != null) {
					fragment1.enableSaveOffline();
				} else {
					fragment1.disableSaveOffline();
				}
			}
		}
	}
}
