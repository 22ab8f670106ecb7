/*
 * Observes cast availability and passes the value to the control view's cast visibility setting.
 */
package app.player3;

import androidx.lifecycle.Observer;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

public final class CastVisibilityObserver implements Observer<Object> {
	public final VdoPlayerUIFragment fragment;

	public CastVisibilityObserver(VdoPlayerUIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		// A value that is not a Boolean throws a ClassCastException here.
		Boolean castEnabled = (Boolean)o;
		this.fragment.controlView.setCastVisibility(castEnabled);
	
	}

}
