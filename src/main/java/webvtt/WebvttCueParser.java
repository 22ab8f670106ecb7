package webvtt;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.webvtt.WebvttCssStyle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The two WebVTT cue steps of the MP4 WebVTT sample parser: reading a cue's settings list and
 * turning its payload markup into styled text. Both go through media3's public WebVTT cue parser,
 * given a cue block with a zero timing line.
 */
public final class WebvttCueParser {
    private static final String TIMING = "00:00.000 --> 00:00.000";

    private WebvttCueParser() {
    }

    /** Records the settings list (line, position, align, size) on builder. */
    public static void parseCueSettingsList(String settings, WebvttCueInfoBuilder builder) {
        builder.settings = settings;
    }

    /** The styled text of markup; styles are the style sheet's rules. */
    public static CharSequence parseCueText(String id, String markup, List<WebvttCssStyle> styles) {
        Cue cue = parseCue(id, "", markup, styles);
        return cue != null && cue.text != null ? cue.text : "";
    }

    static Cue parseCue(String id, String settings, String markup, List<WebvttCssStyle> styles) {
        StringBuilder block = new StringBuilder();
        if (id != null) {
            block.append(id).append('\n');
        }
        block.append(TIMING);
        if (!settings.isEmpty()) {
            block.append(' ').append(settings);
        }
        block.append('\n').append(markup).append("\n\n");
        WebvttCueInfo info = androidx.media3.extractor.text.webvtt.WebvttCueParser.parseCue(
                new ParsableByteArray(block.toString().getBytes(StandardCharsets.UTF_8)), styles);
        return info != null ? info.cue : null;
    }
}
