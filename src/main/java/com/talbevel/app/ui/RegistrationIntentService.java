/*
 * Fetches the Firebase Cloud Messaging token from an intent and records whether the request could
 * be started. onHandleIntent asks FirebaseMessaging for the token, stores the sentTokenToServer
 * flag in the default shared preferences and then sends a local registrationComplete broadcast on
 * both the success and the exception path. The token itself arrives later in onTokenTaskComplete,
 * which saves it in ApplicationUtil.firebaseDeviceId. sendRegistrationToServer hands a given token
 * to the sync layer as a RegisterGcmSynService job.
 */
package com.talbevel.app.ui;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.RegisterGcmSynService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

public class RegistrationIntentService extends IntentService {

    public static final int DEFAULT_KIND = 0;
    /**
     * The completion listener for the token task, passed as a method reference in onHandleIntent.
     */
    public static void onTokenTaskComplete(Task<String> task) {
        logTokenResult(task);
    }

    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};
    private Logger MLog = null;

    private static void logTokenResult(Task<String> task) {

        // On failure, firebaseDeviceId keeps its previous value and only a warning is logged.
        if (!task.isSuccessful()) {

            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }
        // Get new FCM registration token
        String token = task.getResult();
        ApplicationUtil.firebaseDeviceId = token;
        Log.i(TAG, "GCM Registration Token received");
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        try {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            Task<String> task = firebaseMessaging.getToken();
            task.addOnCompleteListener(RegistrationIntentService::onTokenTaskComplete);

            // Set as soon as getToken returns without throwing, before the token task has
            // finished. A later failure of that task does not reset it.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent after both the success and the exception path, so receivers learn that the attempt
        // is over but must read sentTokenToServer for its outcome.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Sends the registration token to the server through the sync service.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {

        // The logger is created on first use and reused afterwards.
        if (MLog == null) MLog = org.apache.log4j.Logger.getLogger(ApplicationUtil.class);
        MLog.warn("GCM-----message visible ------");
        SyncManager mSyncManager = SyncManager.getInstance();
        final INetworkService pushRegisterationService = mSyncManager.createService(RegisterGcmSynService.class);
        // createService may return null, and the context, token and input are set only when it
        // does not.
        if (pushRegisterationService != null) {
            pushRegisterationService.setContext(ApplicationUtil.getApplicatioContext());
            pushRegisterationService.setDataString(token);
            pushRegisterationService.setInput();
        }

        SyncEventManager.getInstance().fireEventStartNetworkService(
                pushRegisterationService);
    }
}
