package app.flv;

import app.common.BinarySearchUtil;
import app.media.FormatParser;
import app.media.FormatProbe;

/**
 * Base class for the FLV format. Registers "FLV" with {@link BinarySearchUtil}
 * when the class is loaded.
 */
public abstract class FlvSourceBase implements FormatParser, FormatProbe {

    public static final int TYPE = 0;

    static {
        // Runs on class initialization; reading the constant TYPE alone does not trigger it.
        BinarySearchUtil.register("FLV");
    }
}
