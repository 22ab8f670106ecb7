/*
 * Lets a Handler pass its messages to one of two static InternetConnectivityReceiver handlers,
 * chosen by the action code, and returns that handler's result.
 */
package com.talbevel.app.uilib;

import android.os.Handler;
import android.os.Message;

public final class ConnectivityMessageCallback implements Handler.Callback {
    public final int action;
    public final InternetConnectivityReceiver receiver;

    public ConnectivityMessageCallback(InternetConnectivityReceiver receiver, int action) {
        this.action = action;
        this.receiver = receiver;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.action) {
            case 0:
                return InternetConnectivityReceiver.handleConnectivityChange(this.receiver, message);
            default:
                return InternetConnectivityReceiver.handleConnectivityMessage(this.receiver, message);
        }
    }
}
