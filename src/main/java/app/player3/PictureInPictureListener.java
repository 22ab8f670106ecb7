/*
 * Handles picture-in-picture mode changes for the video player fragment. On every change it sets
 * the controls' visible state to match the new mode, passes the mode to the control view and hides
 * the controls. It also schedules a relayout of the player view. On entering picture-in-picture it
 * closes every sheet, dialog and control-view dialog it can find, so no overlay is left over the
 * small window. Leaving picture-in-picture dismisses nothing.
 */
package app.player3;

import app.callback.ValueConsumer;

import android.app.Dialog;
import android.os.Handler;

import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.fragment.app.Fragment;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.offline.ui.ClearStorageSheet;
import app.offline.ui.OptionSelectorDialog;
import app.offline.ui.OptionsBottomSheet;
import app.offline.ui.VideoPlayerFragment2;

public final class PictureInPictureListener implements ValueConsumer {
	public final VdoPlayerUIFragment fragment;

	public PictureInPictureListener(VdoPlayerUIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object obj) {

		// Any other type of value throws a ClassCastException here.
		PictureInPictureModeChangedInfo pictureModeChanged = (PictureInPictureModeChangedInfo) obj;

		// Controls are marked visible exactly when the window is in picture-in-picture mode.
		this.fragment.setControlsVisible(pictureModeChanged.isInPictureInPictureMode());
		this.fragment.controlView.setPictureInPictureMode(pictureModeChanged.isInPictureInPictureMode());
		this.fragment.controlView.hideControls();

		// Runs 200 ms later on the calling thread's Looper.
		// Once the window has its new size, the player view is laid out again.
		new Handler().postDelayed(() -> {
			// The view is checked when the delayed task runs, because it can become null during
			// the 200 ms wait.
			if (this.fragment.playerView != null) {
				this.fragment.playerView.requestLayout();
			}
		}, 200L);

		if(pictureModeChanged.isInPictureInPictureMode()) {
			
			// Sheets are found by their class name as tag, so only those shown with that tag are
			// dismissed.
			Fragment fragment1 = this.fragment.getChildFragmentManager().findFragmentByTag(OptionsBottomSheet.class.getName());
			if(fragment1 != null) {
				((OptionsBottomSheet) fragment1).dismiss();
			}

			Fragment fragment2 = this.fragment.getChildFragmentManager().findFragmentByTag(ClearStorageSheet.class.getName());
			if(fragment2 != null) {
				((ClearStorageSheet) fragment2).dismiss();
			}

			Fragment fragment3 = this.fragment.getChildFragmentManager().findFragmentByTag(OptionSelectorDialog.class.getName());
			if(fragment3 != null) {
				((OptionSelectorDialog) fragment3).dismiss();
			}

			VideoPlayerFragment2 videoPlayerFragment = this.fragment.controlView;
			if(videoPlayerFragment != null) {
				Dialog dialog = videoPlayerFragment.getDialog();
				if(dialog != null) {
					dialog.dismiss();
				}
				// Clearing the reference keeps a dismissed dialog from being used again.
				videoPlayerFragment.setDialog(null);
			}

			
			Dialog dialog = this.fragment.dialog;
			if(dialog != null) {
				dialog.dismiss();
				// Cleared so that a later entry into picture-in-picture does not dismiss the same
				// dialog again.
				this.fragment.dialog = null;
			}
		}

	}
}
