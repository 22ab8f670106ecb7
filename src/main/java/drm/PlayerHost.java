package drm;

import android.content.Context;

/**
 * The process-wide DRM helper of the offline downloads. DRM licences can't be had here (see
 * README), so it only holds the application context that licence work would run in.
 */
public final class PlayerHost {
    public final Context context;

    public PlayerHost(Context context) {
        this.context = context.getApplicationContext();
    }
}
