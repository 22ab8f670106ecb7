package app.enqueue;

/**
 * A download the user asked for: the chosen {@link EnqueueAction} and the folder the download's
 * files go under.
 */
public final class EnqueueRequest {
    public final Object action;
    public final Object basePath;
    public final int kind;

    public EnqueueRequest(Object action, Object basePath, int kind) {
        this.action = action;
        this.basePath = basePath;
        this.kind = kind;
    }
}
