package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's session preferences file, which holds the remembered caption, quality and speed. */
public final class SessionPreferences {
    public static final String NAME = "com_ralronia_aegis_session";
    private static final SessionPreferences INSTANCE = new SessionPreferences();

    private SessionPreferences() {
    }

    public static SessionPreferences getInstance() {
        return INSTANCE;
    }

    public SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
