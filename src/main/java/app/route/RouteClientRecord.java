package app.route;

import android.app.Service;
import android.os.Bundle;
import android.os.Messenger;

import androidx.mediarouter.media.MediaRouteProviderDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * A client of a media route provider service: its messenger and the route controllers it created,
 * by id (TaskRunnable kind 11 tells it the routes when one of them is released).
 */
public final class RouteClientRecord {

    /** The service that the client is bound to. */
    public static final class Owner {
        public final Service service;

        public Owner(Service service) {
            this.service = service;
        }
    }

    public final Owner owner;
    public final Messenger messenger;
    public final Map<String, Object> routeControllers = new HashMap<>();

    public RouteClientRecord(Owner owner, Messenger messenger) {
        this.owner = owner;
        this.messenger = messenger;
    }

    public Bundle createDescriptorBundle(MediaRouteProviderDescriptor descriptor) {
        return descriptor.asBundle();
    }
}
