/* Stand-in for androidx.mediarouter (MediaRouteProvider): holds the descriptor it was given. */
package androidx.mediarouter.media;

public abstract class MediaRouteProvider {
    private MediaRouteProviderDescriptor descriptor;

    public final MediaRouteProviderDescriptor getDescriptor() {
        return descriptor;
    }

    public final void setDescriptor(MediaRouteProviderDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
