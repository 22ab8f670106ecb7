/*
 * Turns the track indices picked in an OptionSelectorDialog into a download request. The indices
 * are sorted, wrapped with the dialog's playback options in an EnqueueAction and an
 * EnqueueRequest, and handed to the OfflineDownloader of the dialog's callback fragment. The
 * dialog closes after a cancel and after any start attempt, and stays open only when nothing is
 * selected.
 */
package app.offline.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.enqueue.EnqueueAction;
import app.enqueue.EnqueueRequest;
import app.download2.OfflineDownloader;
import app.holder.PlaybackOptions;
import app.res.StringResources;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final OptionSelectorDialog dialog;

    public TrackSelectionClickListener(OptionSelectorDialog optionSelectorDialog, int action) {
        this.action = action;
        this.dialog = optionSelectorDialog;
    }

    // 0 cancels the selection; any other action enqueues the selected tracks
    @Override
    public final void onClick(View view) {
        OptionSelectorDialog dialog = this.dialog;
        switch (action) {
            case 0:
                // The selection is cleared before dismissing, so nothing picked survives a cancel.
                dialog.selectedIndices.clear();
                dialog.dismiss();
                return;
            default:
                ArrayList selected = dialog.selectedIndices;
                // With nothing picked, a toast asks for a track and the dialog stays open.
                if (selected.size() < 1) {
                    Toast.makeText(dialog.requireContext(), dialog.getResources().getString(StringResources.select_any_one_track_to_download), Toast.LENGTH_LONG).show();
                } else {
                    int size = selected.size();
                    int[] indices = new int[size];
                    for (int i = 0; i < selected.size(); i++) {
                        indices[i] = ((Integer) selected.get(i)).intValue();
                    }
                    // Sorted ascending so the request does not depend on tap order: picking 3 and
                    // then 1 gives [1, 3].
                    Arrays.sort(indices);
                    PlaybackOptions playbackOptions = dialog.options;
                    boolean ready = dialog.ready;
                    Fragment fragment = dialog.callback.fragment;
                    Log.i("VdoPlayerUIFragment", size + " options selected: " + Arrays.toString(indices));
                    EnqueueAction download = new EnqueueAction(playbackOptions, indices, 14);
                    EnqueueRequest request = new EnqueueRequest(download, "", 14);
                    // The downloader comes from the callback fragment's context, not the dialog's.
                    OfflineDownloader downloader = OfflineDownloader.getInstance(fragment.requireContext());
                    try {
                        // The two branches differ only in passing the dialog's ready flag to
                        // startDownload.
                        if (ready) {
                            downloader.settings.ensureReady();
                            downloader.startDownload(request, true);
                        } else {
                            downloader.settings.ensureReady();
                            downloader.startDownload(request, false);
                        }
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        String message = "enqueue failed: " + e.getMessage();
                        Log.e("VdoPlayerUIFragment", message);
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
                return;
        }
    }
}
