/*
 * Loads the stored user identifier from the default shared preferences into a static field once. A
 * volatile flag is checked before and after taking the write lock, so concurrent first callers
 * read preferences only once.
 */
package app.events;

import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds the user identifier stored in the default shared preferences
 */
public abstract class UserIdStore {

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static String userId;
    public static volatile boolean loaded = false;

    //Loads the stored user identifier once
    public static void loadUserId() {
        if(loaded) return;

        lock.writeLock().lock();
        try{
            if(loaded) return;

            FacebookSdk.getLoggingBehaviors();
            Validate.sdkInitialized();
            String prefName = "com.facebook.appevents.AnalyticsUserIDStore.userID";
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            // Stays null when no identifier has been stored.
            userId = preferences.getString(prefName, null);
            // Set last, inside the lock, so the unlocked check sees true only after userId is
            // assigned.
            loaded = true;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
