package com.google.firebase.heartbeatinfo;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.channel.ChannelFactory;

/**
 * The app's version-guarded platform calls that the shrinker gathered under this package name.
 */
public final class b_2 {

    private b_2() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel e(CharSequence name, String id) {
        return ChannelFactory.create(name, id);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void s(NotificationChannel channel) {
        ChannelFactory.configure(channel);
    }

    /** Registers for a broadcast that the system sends (such as a finished download). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    public static void v(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
