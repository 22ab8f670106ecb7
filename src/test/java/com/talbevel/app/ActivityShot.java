package com.talbevel.app;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The README's start command, not part of the suite (excluded in the pom): starts the app from its
 * launcher activity under Robolectric (with the server stand-in on its port), follows the splash into Home, and writes
 * target/screens/NAME.png + NAME.txt of the activity that shows:
 *   mvn test -Dtest=ActivityShot [-Dactivity=com.talbevel.app.ui.TalbevelTabActivity]
 * With another -Dactivity, that activity alone is built and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityShot {
    @Test
    public void shoot() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        try {
            shoot(System.getProperty("activity", "com.talbevel.app.ui.TalbevelTabActivity"));
        } finally {
            server.stop();
        }
    }

    private void shoot(String name) throws Exception {
        Activity shown;
        if (name.equals("com.talbevel.app.ui.TalbevelTabActivity")) {
            shown = AppStart.toHome().get();
        } else {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup();
            ShadowLooper.idleMainLooper();
            shown = c.get();
        }
        String simpleName = shown.getClass().getSimpleName();
        Screens.save(shown, new File("target/screens"), simpleName);
        System.out.println("wrote target/screens/" + simpleName + ".png and .txt");
    }
}
