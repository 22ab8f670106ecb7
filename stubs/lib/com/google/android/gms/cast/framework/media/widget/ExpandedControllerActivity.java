// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

/** The full-screen controller of the media playing on a receiver. */
public class ExpandedControllerActivity extends AppCompatActivity {
    private UIMediaController uiMediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiMediaController = new UIMediaController(this);
        CastContext.getSharedInstance(this, Runnable::run).addOnSuccessListener(context -> {
            CastSession session = context.getSessionManager().getCurrentCastSession();
            uiMediaController.setRemoteMediaClient(session == null ? null : session.getRemoteMediaClient());
        });
    }

    public UIMediaController getUIMediaController() {
        return uiMediaController;
    }
}
