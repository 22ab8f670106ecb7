// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    /** Told about changes of a session's receiver. */
    public abstract static class Listener {
        public void onVolumeChanged() {
        }
    }
}
