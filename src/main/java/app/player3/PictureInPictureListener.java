package app.player3;

import app.callback.ValueConsumer;
import app.common.SaveNoteClickListener;

import android.app.Dialog;
import android.os.Handler;

import androidx.fragment.app.B_2;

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

		// Any other argument type throws ClassCastException.
		SaveNoteClickListener pictureModeChanged = (SaveNoteClickListener) obj;

		this.fragment.j(pictureModeChanged.a);
		this.fragment.g.setPictureInPictureMode(pictureModeChanged.a);
		this.fragment.g.n();

		// Runs 200 ms later on the calling thread's Looper.
		new Handler().postDelayed(new com.google.android.material.timepicker.e_2(this.fragment, 17), 200L);

		// Only when the flag is true are the child sheets and both dialogs dismissed; otherwise
		// they stay open.
		if(pictureModeChanged.a == true) {
			
			// Each sheet is looked up by its class name as tag; absent ones are skipped.
			B_2 fragment1 = this.fragment.getChildFragmentManager().C(OptionsBottomSheet.class.getName());
			if(fragment1 != null) {
				((OptionsBottomSheet) fragment1).dismiss();
			}

			B_2 fragment2 = this.fragment.getChildFragmentManager().C(ClearStorageSheet.class.getName());
			if(fragment2 != null) {
				((ClearStorageSheet) fragment2).dismiss();
			}

			B_2 fragment3 = this.fragment.getChildFragmentManager().C(OptionSelectorDialog.class.getName());
			if(fragment3 != null) {
				((OptionSelectorDialog) fragment3).dismiss();
			}

			VideoPlayerFragment2 videoPlayerFragment = this.fragment.g;
			if(videoPlayerFragment != null) {
				Dialog dialog = videoPlayerFragment.X0;
				if(dialog != null) {
					dialog.dismiss();
				}
				// Cleared even when already null, so later checks find no dialog.
				videoPlayerFragment.X0 = null;
			}

			
			Dialog dialog = this.fragment.n0;
			if(dialog != null) {
				dialog.dismiss();
				// Cleared only after dismissing.
				this.fragment.n0 = null;
			}
		}

	}
}
