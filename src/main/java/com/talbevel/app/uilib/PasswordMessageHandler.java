package com.talbevel.app.uilib;

import android.os.Handler;
import android.os.Message;

/**
 * Sends handler messages to one of two static callbacks on TalbevelForgotPassword, chosen once by
 * kind.
 */
public final class PasswordMessageHandler implements Handler.Callback {

    public final TalbevelForgotPassword forgotPassword;
    public final int kind;

    public PasswordMessageHandler(TalbevelForgotPassword forgotPassword, int kind) {
        this.kind = kind;
        this.forgotPassword = forgotPassword;
    }

    @Override public final boolean handleMessage(Message msg) {
        // Kind 0 goes to the license-check handler and every other value to the password-change
        // handler. The returned boolean tells Handler whether the message was consumed.
        switch (kind) {
            case 0:
                return forgotPassword.licenseCheckResult(msg);
            default:
                return forgotPassword.passwordChangeResult(msg);
        }
    }
}
