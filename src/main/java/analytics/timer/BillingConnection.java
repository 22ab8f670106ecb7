package analytics.timer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import sdk.BackgroundExecutors;
import validation.FailureFactory;

import java.util.HashSet;

public final class BillingConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName mockParamName) {}

    @Override
    public void onServiceConnected(ComponentName name, final IBinder serviceInit) {
        final HashSet hashSet = BackgroundExecutors.loggingBehaviors;
        FailureFactory.ensureInitialized();
        final Context applicationContext = BackgroundExecutors.applicationContext;
        // Calls the named Stub's static asInterface by reflection with the bound binder. The
        // result replaces billingService on every connect, and a disconnect leaves it unchanged.
        BillingServiceHolder.billingService = ReflectionHelper.invokeStatic(applicationContext, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, new Object[]{ serviceInit });
    }
}
