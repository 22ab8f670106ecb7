// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast;

public final class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
