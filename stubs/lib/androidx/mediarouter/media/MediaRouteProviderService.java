/* Stand-in for androidx.mediarouter (MediaRouteProviderService), which no registry here serves.
 * Media routes are not rebuilt: the service holds the provider it creates and sends replies to a
 * client's messenger. Only the members the app uses. */
package androidx.mediarouter.media;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public abstract class MediaRouteProviderService extends Service {
    private MediaRouteProvider provider;

    public abstract MediaRouteProvider onCreateMediaRouteProvider();

    public MediaRouteProvider getMediaRouteProvider() {
        if (provider == null) {
            provider = onCreateMediaRouteProvider();
        }
        return provider;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Sends what, requestId and arg with obj and data to the client; a gone client is ignored. */
    public static void sendReply(Messenger messenger, int what, int requestId, int arg, Object obj, Bundle data) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = requestId;
        msg.arg2 = arg;
        msg.obj = obj;
        msg.setData(data);
        try {
            messenger.send(msg);
        } catch (RemoteException ignored) {
        }
    }
}
