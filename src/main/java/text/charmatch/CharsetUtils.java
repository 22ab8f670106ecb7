package text.charmatch;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set that stored request and metadata bytes are written in: UTF-8.
 */
public final class CharsetUtils {

    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = CHARSET;

    private CharsetUtils() {
    }
}
