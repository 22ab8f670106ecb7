package com.talbevel.app.uilib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import app.sync.PendingSyncUploader;
import broadcast.LocalBroadcastHelper;

/**
 * Receives the system's connectivity changes (register it for
 * ConnectivityManager.CONNECTIVITY_ACTION). On the main thread it tells the screens: back online
 * is "com.net.check.broadcast", offline "com.net.broadcast.disconnected" (sent both locally and
 * app-wide, as the screens listen either way). Back online, the work that waited for the network,
 * the pending uploads, runs on a worker thread.
 */
public class InternetConnectivityReceiver extends BroadcastReceiver {

    public static final String ACTION_DISCONNECTED = "com.net.broadcast.disconnected";

    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new ConnectivityMessageCallback(this, 0));
    private Handler workHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        boolean connected = ApplicationUtil.checkInternetConn(this.context);
        mainHandler.obtainMessage(0, connected ? 1 : 0, 0).sendToTarget();
    }

    /** Message arg1 1 = connected, 0 = not connected. */
    public static boolean handleConnectivityChange(InternetConnectivityReceiver receiver, Message message) {
        boolean connected = message.arg1 == 1;
        Intent intent = new Intent(connected ? ApplicationConstant.ACTION_INTERNET_CONNECTIVITY_CHANGE : ACTION_DISCONNECTED);
        intent.setPackage(receiver.context.getPackageName());
        LocalBroadcastHelper.getInstance(receiver.context).sendBroadcast(intent);
        receiver.context.sendBroadcast(intent);
        if (connected) {
            receiver.workHandler().sendEmptyMessage(1);
        }
        return true;
    }

    /** Runs on the worker thread: uploads what was saved while offline. */
    public static boolean handleConnectivityMessage(InternetConnectivityReceiver receiver, Message message) {
        try {
            new PendingSyncUploader(receiver.context);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return true;
    }

    private synchronized Handler workHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("InternetConnectivityReceiver");
            thread.start();
            workHandler = new Handler(thread.getLooper(), new ConnectivityMessageCallback(this, 1));
        }
        return workHandler;
    }
}
