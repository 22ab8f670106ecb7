package app.media;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.ui.SubtitleView;

/** The view over the video that shows the player's captions as the player hands them on. */
public final class ControlsView extends FrameLayout implements TextOutput {
    public final SubtitleView subtitleView;

    public ControlsView(Context context) {
        super(context);
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        subtitleView.setCues(cueGroup.cues);
    }
}
