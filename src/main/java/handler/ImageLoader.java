package handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralronia.aegis.core.dash.LoadSpecPreparer;

/**
 * A local broadcast receiver whose owner kind names: kind 7 is a LoadSpecPreparer hearing
 * "vdo-action-retry-playback" (sent by the player for a licence error it can't recover itself),
 * which loads the video's meta again unless the load was released.
 */
public final class ImageLoader extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public ImageLoader(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 7) {
            LoadSpecPreparer preparer = (LoadSpecPreparer) owner;
            if (!preparer.released) {
                preparer.fetchMeta(preparer.videoId, preparer.initParams.customPlayerParams.get("playerId"));
            }
        }
    }
}
