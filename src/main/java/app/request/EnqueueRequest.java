package app.request;

/**
 * The video listener of a renderer; DispatchTask kind 1 tells it the output that showed the first
 * frame.
 */
public final class EnqueueRequest {
    public final Object loader;

    public EnqueueRequest(Object loader) {
        this.loader = loader;
    }
}
