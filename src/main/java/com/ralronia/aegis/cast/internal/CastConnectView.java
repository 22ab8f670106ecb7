package com.ralronia.aegis.cast.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.cast.framework.CastSession;

/**
 * Shows the state of the connection to a cast receiver, as the status LiveData reports it
 * (app.dispatch.HomeTask kind 7), with the receiver's name once a session has one.
 */
public class CastConnectView extends AppCompatTextView {
    public CastConnectView(Context context) {
        super(context);
    }

    public CastConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void showStatus(CastConnectView view, CastSession session, String status) {
        if (view == null) {
            return;
        }
        String text = status == null ? "" : status;
        if (session != null && session.getCastDevice() != null && session.getCastDevice().getFriendlyName() != null) {
            text = text.isEmpty() ? session.getCastDevice().getFriendlyName() : text + " · " + session.getCastDevice().getFriendlyName();
        }
        view.setText(text);
        view.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Shows that playback is on the receiver (with the receiver's status as status reports it),
     * or clears the view when casting stops.
     */
    public void setCastState(boolean casting, Object config, androidx.lifecycle.LiveData<?> status) {
        Object current = status == null ? null : status.getValue();
        setText(casting ? (current == null ? "Casting" : "Casting · " + current) : "");
    }
}
