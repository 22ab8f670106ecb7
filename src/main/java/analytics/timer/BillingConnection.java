package analytics.timer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.FacebookSdk;
import com.facebook.appevents.iap.InAppPurchaseEventManager;
import com.facebook.internal.Validate;

import java.util.Set;

public final class BillingConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName mockParamName) {}

    @Override
    public void onServiceConnected(ComponentName name, final IBinder serviceInit) {
        final Set hashSet = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        final Context applicationContext = FacebookSdk.getApplicationContext();
        // Calls the billing Stub's static asInterface (by reflection, in the SDK) with the bound
        // binder. The result replaces billingService on every connect, and a disconnect leaves it
        // unchanged.
        PurchaseReporter.billingService = InAppPurchaseEventManager.asInterface(applicationContext, serviceInit);
    }
}
