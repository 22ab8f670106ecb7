package startup;

import android.content.Context;

import com.talbevel.app.util.ApplicationUtil;

/**
 * Start-up work that must run while the application attaches its base context, before onCreate:
 * the helpers get the application context so that paths and the database resolve from the start.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Context application) {
        ApplicationUtil.context = application;
        ApplicationUtil.setApplicatioContext(application);
    }
}
