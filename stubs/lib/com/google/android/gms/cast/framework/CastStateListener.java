// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast.framework;

/** Told when the cast state changes: 1 no devices, 2 not connected, 3 connecting, 4 connected. */
public interface CastStateListener {
    void onCastStateChanged(int state);
}
