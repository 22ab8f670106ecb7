package webvtt;

import androidx.media3.common.text.Cue;

import java.util.Collections;

/**
 * Collects a WebVTT cue's settings list and text, and builds the cue they describe.
 */
public final class WebvttCueInfoBuilder {
    public String settings = "";
    public CharSequence text;

    /** A builder for the cue with these settings and this text; unknown settings are ignored. */
    public Cue.Builder toCueBuilder() {
        Cue cue = WebvttCueParser.parseCue(null, this.settings, "", Collections.emptyList());
        Cue.Builder builder = cue != null ? cue.buildUpon() : new Cue.Builder();
        return builder.setText(this.text != null ? this.text : "");
    }
}
