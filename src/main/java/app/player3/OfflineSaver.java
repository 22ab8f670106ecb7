package app.player3;

import android.util.Log;
import android.widget.Toast;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.dispatch3.AegisUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * Works out the id of the playing video and shows a saving toast when it matches the requested
 * one.
 */
public final class OfflineSaver {
	public final VdoPlayerUIFragment fragment;
	/**
	 * Holds the id from the last saveOffline call, or null when working it out failed.
	 */
	public String offlineUrl;

	public OfflineSaver(VdoPlayerUIFragment fragment) {
		this.fragment = fragment;
		this.offlineUrl = null;
	}

	public final void saveOffline(String url) {
		try {

			// Prefers decoding fragment.playbackInfo, else params.mediaId; on a caught exception offlineUrl is
			// cleared.
			this.offlineUrl = fragment.playbackInfo != null
				? AegisUtils.decodeVideoId(fragment.playbackInfo)
				: this.fragment.params.mediaId;
		} catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
			String stackTraceString = Log.getStackTraceString(e);
			char[] chars = AegisUtils.HEX_DIGITS;
			// Both catch blocks log and clear offlineUrl in the same way.
			Log.e("OfflineSaver", stackTraceString);
			this.offlineUrl = null;
		} catch (JSONException e) {
			String stackTraceString = Log.getStackTraceString(e);
			char[] chars = AegisUtils.HEX_DIGITS;
			Log.e("OfflineSaver", stackTraceString);
			this.offlineUrl = null;
		}

		// A null url never matches; decoding "abc" against a url of "abc" gives true and shows the
		// toast.
		boolean matches = this.offlineUrl != null && this.offlineUrl.equals(url);

		if(matches) {
			// requireContext throws IllegalStateException if the fragment is not attached.
			Toast.makeText(fragment.requireContext(), "Saving offline...", Toast.LENGTH_SHORT).show();
		}
	}
}
