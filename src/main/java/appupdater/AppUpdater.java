package appupdater;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.talbevel.app.update.enums.Display;
import com.talbevel.app.update.enums.UpdateFrom;

/**
 * Tells the user that a newer version of the app is out: how it is shown, where the update comes
 * from, the texts of its dialog and whether the user asked not to be told again.
 */
public class AppUpdater {
    public final Context context;
    public final Logger logger = new Logger();
    public final Preferences preferences;
    public Display display = Display.DIALOG;
    public UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    public String title;
    public String remindLaterText;
    public String updateNowText;
    public boolean hideRemindLater;
    public boolean cancelable = true;
    public AlertDialog dialog;

    public AppUpdater(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    /** Writes the updater's steps to the log. */
    public static final class Logger {
        public void log(String tag, String message) {
            Log.d(tag, message);
        }
    }

    /** The updater's stored choices ("prefAppUpdaterShow": false once the user asked not to be told again). */
    public static final class Preferences {
        public final SharedPreferences sharedPreferences;

        public Preferences(Context context) {
            this.sharedPreferences = context.getSharedPreferences("AppUpdater", Context.MODE_PRIVATE);
        }
    }
}
