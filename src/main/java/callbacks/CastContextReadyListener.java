package callbacks;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

/**
 * Gets the shared CastContext for the expanded controller (kind 22): the activity keeps its
 * session manager and shows the name of the connected device.
 */
public final class CastContextReadyListener implements OnSuccessListener<CastContext> {
    public final CustomExpandedControlsActivity activity;
    public final int kind;

    public CastContextReadyListener(CustomExpandedControlsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(CastContext castContext) {
        activity.setSessionManager(castContext.getSessionManager());
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        if (session != null && session.getCastDevice() != null) {
            activity.binding.tvDeviceName.setText(session.getCastDevice().getFriendlyName());
        }
    }
}
