/*
 * Runs one of several startup jobs on whichever thread executes it, chosen by the mode passed at
 * construction: loading emoji fonts, loading the stored user id, restoring the SDK's saved
 * app-events session, reporting billing purchases to the SDK, or notifying registered callbacks.
 * Modes 3 to 5 read the SDK's application context after checking the SDK is initialized. Mode 3
 * writes its result into the shared SessionState.sessionInfo field, which later runs test before
 * doing any work. The billing modes read PurchaseReporter.billingService, and mode 5 falls back to
 * purchase history only when that object is set. Any mode above 7 takes the callback branch.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.util.Log;

import analytics.timer.BillingHelper;
import analytics.timer.PurchaseReporter;
import analytics.timer.SessionState;
import app.events.UserIdStore;
import callbacks.CallbackRegistry;
import callbacks.RegisteredCallback;

import androidx.emoji2.text.EmojiCompat;

import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SourceApplicationInfo;
import com.facebook.internal.Validate;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppInitTask implements Runnable {

    /**
     * Selects the branch of run() and is fixed at construction, so one instance always runs the
     * same job.
     */
    public final int mode;

    public AppInitTask(int mode) {
        this.mode = mode;
    }

    /**
     * The no-argument form runs mode 0, whose branch in run() does nothing; the logger lookups
     * here keep no reference.
     */
    public AppInitTask() {
        this(0);
        Logger.getLogger(TalbevelStudentApplication.class);
        if (!ApplicationConstantBase.CLIENT_RELEASE_MODE) {
            Logger.getLogger(TalbevelStudentApplication.class);
        }
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                try {
                    // The trace section is closed in finally, so it stays balanced even if load()
                    // throws; get() is only called once EmojiCompat reports it is configured.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    Trace.endSection();
                }

                return;
            case 2:
                UserIdStore.loadUserId();
                break;
            case 3:
                // Restores only when nothing is held yet, so a later run never replaces a session
                // that is already set.
                if (SessionState.sessionInfo == null) {
                    Set executors = FacebookSdk.getLoggingBehaviors();
                    Validate.sdkInitialized();
                    Context context = FacebookSdk.getApplicationContext();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    long savedSessionStartTimePref = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                    long cSavedSessionEndTimePref = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                    String cSessionId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
                    SessionInfo cSessionInfo;
                    // A session is rebuilt only when the start time, end time and id were all
                    // stored; a missing one (0 or null) leaves the result null. For example, a
                    // stored start of 0 yields null even if the end time and id exist.
                    if (savedSessionStartTimePref != 0L && cSavedSessionEndTimePref != 0L && cSessionId != null) {
                        cSessionInfo = new SessionInfo(Long.valueOf(savedSessionStartTimePref), Long.valueOf(cSavedSessionEndTimePref));
                        // Replays the saved interruption count by incrementing from zero: a stored
                        // 3 calls incrementInterruptionCount three times, and a missing count
                        // gives 0 and no calls.
                        for (int i = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0); i > 0; i--) cSessionInfo.incrementInterruptionCount();
                        Validate.sdkInitialized();
                        Context sourceContext = FacebookSdk.getApplicationContext();
                        SharedPreferences sourcePreferences = PreferenceManager.getDefaultSharedPreferences(sourceContext);
                        SourceApplicationInfo launchSource;
                        // Without a stored calling package there is no launch source, and the
                        // session gets null.
                        if (!sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            launchSource = null;
                        } else {
                            String callingPackage = sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                            boolean openedByAppLink = sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                            // The stored info is read back through the SDK, which holds the same two values.
                            launchSource = SourceApplicationInfo.getStoredSourceApplicatioInfo();
                        }

                        cSessionInfo.setSourceApplicationInfo(launchSource);
                        // Marks the moment the session was read back from preferences.
                        cSessionInfo.setDiskRestoreTime(System.currentTimeMillis());
                        // UUID.fromString throws IllegalArgumentException for a malformed stored
                        // id, which leaves run() before sessionInfo is assigned.
                        cSessionInfo.setSessionId(UUID.fromString(cSessionId));
                    } else {
                        cSessionInfo = null;
                    }

                    // Assigned even when null, so a run with incomplete preferences leaves the
                    // field null and a later run tries again.
                    SessionState.sessionInfo = cSessionInfo;
                }

                return;
            case 4: {
                Set executors = FacebookSdk.getLoggingBehaviors();
                Validate.sdkInitialized();
                Context context = FacebookSdk.getApplicationContext();
                // In-app purchases and subscriptions are fetched and filtered separately; the
                // final argument is false for the in-app report and true for the subscription
                // report.
                PurchaseReporter.report(context, BillingHelper.filterPurchases(BillingHelper.getPurchases(context, PurchaseReporter.billingService, "inapp")), false);
                PurchaseReporter.report(context, BillingHelper.filterPurchases(BillingHelper.getPurchases(context, PurchaseReporter.billingService, "subs")), true);
                break;
            }
            case 5: {
                Set executors = FacebookSdk.getLoggingBehaviors();
                Validate.sdkInitialized();
                Context context = FacebookSdk.getApplicationContext();
                ArrayList purchases = BillingHelper.filterPurchases(BillingHelper.getPurchases(context, PurchaseReporter.billingService, "inapp"));
                // History is consulted only when no current in-app purchase survives filtering;
                // otherwise those purchases are reported directly.
                if (purchases.isEmpty()) {
                    Object billingService = PurchaseReporter.billingService;
                    purchases = new ArrayList<>();
                    if (billingService != null) {
                        // The billing interface is looked up by name and the method's presence
                        // checked before any call, so without getPurchaseHistory an empty list is
                        // reported.
                        Class serviceClass = BillingHelper.loadClass(context, "com.android.vending.billing.IInAppBillingService");
                        if (serviceClass != null && BillingHelper.getMethod(serviceClass, "getPurchaseHistory") != null) {
                            ArrayList recentPurchases = new ArrayList<>();
                            if (BillingHelper.isBillingSupported(context, billingService, "inapp")) {
                                String continuationToken = null;
                                int purchaseCount = 0;
                                boolean reachedOldPurchase = false;
                                // page through the history until 30 recent purchases or an older one is found
                                do {
                                    Integer apiVersion = 6;
                                    Bundle extraParams = new Bundle();
                                    // Each call passes the token from the previous page; the first
                                    // page uses null.
                                    Object result = BillingHelper.invokeMethod(context, "com.android.vending.billing.IInAppBillingService", "getPurchaseHistory", billingService, new Object[]{apiVersion, BillingHelper.packageName, "inapp", continuationToken, extraParams});
                                    if (result != null) {
                                        long nowSeconds = System.currentTimeMillis() / 1000L;
                                        Bundle resultBundle = (Bundle) result;
                                        if (resultBundle.getInt("RESPONSE_CODE") == 0) {
                                            ArrayList<String> purchaseDataList = resultBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                                            if (purchaseDataList != null) {
                                                for (String purchaseData : purchaseDataList) {
                                                    try {
                                                        // purchaseTime is in milliseconds and is converted
                                                        // to seconds; an entry older than 1200 seconds stops
                                                        // the scan, because the loop condition then fails.
                                                        // For example, a purchase made 25 minutes ago is
                                                        // 1500 seconds old and ends paging, while one made
                                                        // 10 minutes ago (600) is kept.
                                                        if (nowSeconds - new JSONObject(purchaseData).getLong("purchaseTime") / 1000L > 1200L) {
                                                            reachedOldPurchase = true;
                                                            break;
                                                        }

                                                        recentPurchases.add(purchaseData);
                                                        // The limit of 30 is checked only between pages, so
                                                        // a single page can push the count past it.
                                                        purchaseCount++;
                                                    } catch (JSONException e) {
                                                        // An unparseable entry is logged and skipped without
                                                        // counting toward the limit.
                                                        Log.e("n3.g", "parsing purchase failure: ", e);
                                                    }
                                                }

                                                continuationToken = resultBundle.getString("INAPP_CONTINUATION_TOKEN");
                                                // continue jumps to the loop condition and skips the
                                                // reset below; only a null result, a non-zero
                                                // RESPONSE_CODE or a missing data list clear the
                                                // token and end paging.
                                                continue;
                                            }
                                        }
                                    }
                                    continuationToken = null;
                                } while (purchaseCount < 30 && continuationToken != null && !reachedOldPurchase);
                            }

                            // Only entries gathered from history are filtered here; if in-app
                            // billing is not supported the list stays empty.
                            purchases = BillingHelper.filterPurchases(recentPurchases);
                        }
                    }
                }

                // Reported as in-app (false) whether the list came from current purchases, from
                // history, or is empty.
                PurchaseReporter.report(context, purchases, false);
                break;
            }
            case 6:
                throw null;
            case 7:
                throw null;
            default:
                try {
                    // Every registered callback is told of success, and the running flag is
                    // cleared in finally, so it resets even if a callback throws.
                    for (RegisteredCallback callback : CallbackRegistry.callbacks) {
                        callback.onComplete(true);
                    }
                } finally {
                    CallbackRegistry.running.set(false);
                }
        }

    }
}
