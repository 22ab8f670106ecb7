/* Stand-in for androidx.mediarouter (MediaRouteProviderDescriptor): the routes of a provider as a
 * bundle. */
package androidx.mediarouter.media;

import android.os.Bundle;

public final class MediaRouteProviderDescriptor {
    private final Bundle bundle;

    public MediaRouteProviderDescriptor(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle asBundle() {
        return bundle;
    }
}
