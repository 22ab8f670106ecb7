// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): its Util, of which
// the player reads the SDK level.
package mediautil;

import android.os.Build;

public final class BinarySearchUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private BinarySearchUtil() {
    }
}
