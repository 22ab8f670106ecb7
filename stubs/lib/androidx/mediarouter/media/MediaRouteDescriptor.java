/* Stand-in for androidx.mediarouter (MediaRouteDescriptor): one route of a provider as a bundle. */
package androidx.mediarouter.media;

import android.os.Bundle;

public final class MediaRouteDescriptor {
    private final Bundle bundle;

    public MediaRouteDescriptor(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle asBundle() {
        return bundle;
    }
}
