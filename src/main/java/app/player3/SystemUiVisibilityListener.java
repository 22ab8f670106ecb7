/*
 * Shows the player controls again whenever the system bars reappear.
 */
package app.player3;

import android.util.Log;
import android.view.View;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	public final VdoPlayerUIFragment fragment;

	public SystemUiVisibilityListener(VdoPlayerUIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {

		VdoPlayerUIFragment fragment = this.fragment;
		Log.v("VdoPlayerUIFragment", "onSystemUiVisibilityChange");
		// When SYSTEM_UI_FLAG_FULLSCREEN is clear, the system bars are showing, so the controls are
		// shown too.
		boolean visibleFlagCleared = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;

		// A visibility of SYSTEM_UI_FLAG_FULLSCREEN (4) gives 4 & 4 = 4 and changes nothing, while
		// 0 shows the controls; the controls are never hidden here.
		if (visibleFlagCleared) {

			Log.v("VdoPlayerUIFragment", "system ui visible, making controls visible");
			fragment.setControlsVisible(true);
		}

	}
}
