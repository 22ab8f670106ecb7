package app.flv;

import androidx.media3.common.MediaLibraryInfo;
import app.media.FormatParser;
import app.media.FormatProbe;

/**
 * Base class for the FLV format. Registers "FLV" with {@link MediaLibraryInfo}
 * when the class is loaded.
 */
public abstract class FlvSourceBase implements FormatParser, FormatProbe {

    public static final int TYPE = 0;

    static {
        // Runs on class initialization; reading the constant TYPE alone does not trigger it.
        MediaLibraryInfo.registerModule("FLV");
    }
}
