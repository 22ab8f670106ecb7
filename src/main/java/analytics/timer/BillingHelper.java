package analytics.timer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Reads the app's purchases from the in-app billing service through reflection, as the service
 * interface is only known by name.
 */
public final class BillingHelper {
    private static final String BILLING_SERVICE = "com.android.vending.billing.IInAppBillingService";
    private static final String LOGGED_PURCHASES = "com.facebook.internal.PURCHASE";
    /** Purchases older than a day are not logged. */
    private static final long PURCHASE_EXPIRE_SEC = 86400L;

    /** The package the billing calls are made for; set from the first context used. */
    public static String packageName;

    private BillingHelper() {
    }

    public static Class loadClass(Context context, String className) {
        packageName = context.getPackageName();
        try {
            return context.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Method getMethod(Class type, String methodName) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }

    public static Object invokeMethod(Context context, String className, String methodName, Object target, Object[] args) {
        Class type = loadClass(context, className);
        Method method = type == null ? null : getMethod(type, methodName);
        if (method == null || target == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isBillingSupported(Context context, Object billingService, String type) {
        Object result = invokeMethod(context, BILLING_SERVICE, "isBillingSupported", billingService,
                new Object[]{3, context.getPackageName(), type});
        return result != null && ((Integer) result) == 0;
    }

    /** The purchases of the given type ("inapp" or "subs"), at most 30, page by page. */
    public static ArrayList<String> getPurchases(Context context, Object billingService, String type) {
        ArrayList<String> purchases = new ArrayList<>();
        if (billingService == null || !isBillingSupported(context, billingService, type)) {
            return purchases;
        }
        String continuationToken = null;
        do {
            Object result = invokeMethod(context, BILLING_SERVICE, "getPurchases", billingService,
                    new Object[]{3, packageName, type, continuationToken});
            continuationToken = null;
            if (result != null && ((Bundle) result).getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> page = ((Bundle) result).getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                if (page != null) {
                    purchases.addAll(page);
                    continuationToken = ((Bundle) result).getString("INAPP_CONTINUATION_TOKEN");
                }
            }
        } while (purchases.size() < 30 && continuationToken != null);
        return purchases;
    }

    /**
     * Keeps the purchases of the last day that were not logged before, and remembers their tokens.
     */
    public static ArrayList<String> filterPurchases(ArrayList<String> purchases) {
        ArrayList<String> fresh = new ArrayList<>();
        SharedPreferences logged = com.facebook.FacebookSdk.getApplicationContext()
                .getSharedPreferences(LOGGED_PURCHASES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = logged.edit();
        long nowSec = System.currentTimeMillis() / 1000L;
        for (String purchase : purchases) {
            try {
                JSONObject json = new JSONObject(purchase);
                String token = json.getString("purchaseToken");
                if (nowSec - json.getLong("purchaseTime") / 1000L > PURCHASE_EXPIRE_SEC || logged.contains(token)) {
                    continue;
                }
                editor.putLong(token, nowSec);
                fresh.add(purchase);
            } catch (JSONException e) {
                // an unreadable purchase is skipped
            }
        }
        editor.apply();
        return fresh;
    }
}
