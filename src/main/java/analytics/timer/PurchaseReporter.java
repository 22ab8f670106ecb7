package analytics.timer;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseEventManager;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs the app's purchases as app events, each with its product details.
 */
public final class PurchaseReporter {
    /** The bound in-app billing service, null while none is bound. */
    public static Object billingService;

    private PurchaseReporter() {
    }

    public static void report(Context context, ArrayList<String> purchases, boolean isSubscription) {
        if (purchases.isEmpty()) {
            return;
        }
        HashMap<String, String> purchaseBySku = new HashMap<>();
        ArrayList<String> skus = new ArrayList<>();
        for (String purchase : purchases) {
            try {
                String sku = new JSONObject(purchase).getString("productId");
                purchaseBySku.put(sku, purchase);
                skus.add(sku);
            } catch (JSONException e) {
                // a purchase without a product id is not logged
            }
        }
        Map<String, String> skuDetails = InAppPurchaseEventManager.getSkuDetails(context, skus, billingService, isSubscription);
        for (Map.Entry<String, String> entry : skuDetails.entrySet()) {
            String purchase = purchaseBySku.get(entry.getKey());
            if (purchase != null) {
                AutomaticAnalyticsLogger.logPurchase(purchase, entry.getValue(), isSubscription);
            }
        }
    }
}
