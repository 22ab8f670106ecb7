/*
 * Reads a JSON object stored as text under one key of the default shared preferences and keeps its
 * entries in a static concurrent map, at most once per process. parseUserData turns the text into
 * a map and loadUserData does the one-time read.
 */
package app.events;

import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the user data stored in the default shared preferences
 */
public abstract class UserDataStore {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static ConcurrentHashMap userData;

    //This method converts the input string to a map. The input should be in JSON format
    public static HashMap parseUserData(String input) {
        // Input must not be null; an empty string gives an empty map.
        if (input.isEmpty()) {
            return new HashMap();
        } else {
            try {
                HashMap userData = new HashMap();
                JSONObject jsonObj = new JSONObject(input);
                Iterator jsonObjIterator = jsonObj.keys();

                while(jsonObjIterator.hasNext()) {
                    String key = (String)jsonObjIterator.next();
                    // getString turns non-string values into text, so {"a":1} maps a to "1".
                    String value = jsonObj.getString(key);
                    userData.put(key, value);
                }

                return userData;
            } catch (JSONException e) {
                // Any parse error discards the entries already read and returns an empty map.
                return new HashMap();
            }
        }
    }

    //Loads the stored user data once
    public static synchronized void loadUserData() {
        AtomicBoolean loaded = initialized;
        if (loaded.get()) {
            return;
        } else {
            FacebookSdk.getLoggingBehaviors();
            Validate.sdkInitialized();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            String storedData = preferences.getString("com.facebook.appevents.UserDataStore.userData", "");
            // The empty-string default turns a missing preference into an empty map. The flag is
            // set only after userData is assigned, so a caller that sees it true finds the map.
            userData = new ConcurrentHashMap(parseUserData(storedData));
            loaded.set(true);
        }
    }
}
