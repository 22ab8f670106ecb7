// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/** A session with a receiver: it keeps the receiver's volume and tells its listeners when it changes. */
public class CastSession extends Session {
    private final CastDevice castDevice;
    private final CopyOnWriteArrayList<Cast.Listener> listeners = new CopyOnWriteArrayList<>();
    private double volume = 1.0;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    public CastSession(CastDevice castDevice) {
        this.castDevice = castDevice;
        this.connected = true;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) throws IOException {
        double clamped = Math.max(0.0, Math.min(1.0, volume));
        if (clamped != this.volume) {
            this.volume = clamped;
            for (Cast.Listener listener : listeners) {
                listener.onVolumeChanged();
            }
        }
    }

    public void addCastListener(Cast.Listener listener) {
        listeners.add(listener);
    }

    public void removeCastListener(Cast.Listener listener) {
        listeners.remove(listener);
    }
}
