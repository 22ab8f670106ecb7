// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): MIME type helpers
// and the verbose-logging switch.
package mediautil;

public final class MediaUtil {
    public static boolean verboseLogging;

    private MediaUtil() {
    }

    /** The top-level type of a MIME type ("video" for "video/mp4"), or "" for null. */
    public static String getMediaType(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        int slash = mimeType.indexOf('/');
        return slash < 0 ? mimeType : mimeType.substring(0, slash);
    }
}
