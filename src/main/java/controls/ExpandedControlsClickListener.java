package controls;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.MediaSeekOptions;
import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;
import com.ralronia.aegis.media.Chapter;

import java.io.IOException;
import java.util.List;

import model.MediaTrackInfo;

/**
 * A button of the expanded cast controller; kind says which: 0 mutes or unmutes the receiver,
 * 1 lists the chapters and seeks to the chosen one, 2 lists the captions and turns the chosen one
 * on (caption track ids are 1, 3, 5, ... as they were sent), 3 steps to the next playback speed.
 */
public final class ExpandedControlsClickListener implements View.OnClickListener {
    public final CustomExpandedControlsActivity activity;
    public final int kind;

    public ExpandedControlsClickListener(CustomExpandedControlsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RemoteMediaClient client = activity.getUIMediaController().getRemoteMediaClient();
        switch (kind) {
            case 0: {
                CastSession session = activity.getSessionManager() == null ? null
                        : activity.getSessionManager().getCurrentCastSession();
                if (session != null) {
                    try {
                        session.setVolume(session.getVolume() > 0 ? 0.0 : 1.0);
                    } catch (IOException ignored) {
                        // the receiver could not be reached; the volume stays as it was
                    }
                }
                return;
            }
            case 1: {
                List<Chapter> chapters = activity.getMediaInfoHolder() == null ? null : activity.getMediaInfoHolder().chapters;
                if (chapters == null || client == null) {
                    return;
                }
                String[] titles = new String[chapters.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = chapters.get(i).getTitle();
                }
                new AlertDialog.Builder(activity).setItems(titles, (dialog, which) -> client.seek(
                        new MediaSeekOptions.Builder().setPosition(Long.parseLong(chapters.get(which).getStartTime()) * 1000).build()))
                        .show();
                return;
            }
            case 2: {
                List<Object> captions = activity.getMetadataItems();
                if (captions == null || client == null) {
                    return;
                }
                String[] labels = new String[captions.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = ((MediaTrackInfo) captions.get(i)).label;
                }
                new AlertDialog.Builder(activity).setItems(labels, (dialog, which) ->
                        client.setActiveMediaTracks(new long[] {1L + 2L * which})).show();
                return;
            }
            default: {
                List<Float> speeds = activity.getSpeedValues();
                List<String> labels = activity.getSpeedLabels();
                if (speeds == null || labels == null || speeds.isEmpty() || client == null) {
                    return;
                }
                Integer current = activity.getCurrentSpeedIndex();
                int next = current == null ? 0 : (current + 1) % speeds.size();
                activity.setCurrentSpeedIndex(next);
                client.setPlaybackRate(speeds.get(next));
                activity.binding.vdoSpeed.setText(labels.get(next));
            }
        }
    }
}
