/*
 * Forwards each cast state change to the fragment's control view, which uses it to decide on its
 * media route button.
 */
package app.player3;

import com.google.android.gms.cast.framework.CastStateListener;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.offline.ui.PlayerController;

public final class CastStateHandler implements CastStateListener, PlayerController {
	public final VdoPlayerUIFragment fragment;

	public CastStateHandler(VdoPlayerUIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCastStateChanged(int state) {

		this.fragment.controlView.setMRButtonIfDeviceInNetwork(state);

	}
}
