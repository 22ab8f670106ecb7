package init;

import android.app.Activity;

import com.talbevel.app.util.ApplicationUtil;

/**
 * Activity-side start-up step run from attachBaseContext: the activity becomes the context that
 * the helpers use for screen work.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void install(Activity activity) {
        ApplicationUtil.getInstance().setActivityContext(activity);
    }
}
