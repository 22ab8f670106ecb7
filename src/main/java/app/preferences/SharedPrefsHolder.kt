package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default shared preferences.
 */
class SharedPrefsHolder private constructor(@JvmField val prefs: SharedPreferences) {
    companion object {
        @JvmStatic
        fun of(context: Context) = SharedPrefsHolder(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
