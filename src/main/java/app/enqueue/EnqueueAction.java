package app.enqueue;

/**
 * The playback options of the video to download and the indices of the tracks chosen from
 * their track list.
 */
public final class EnqueueAction {
    public final Object options;
    public final Object trackIndices;
    public final int kind;

    public EnqueueAction(Object options, Object trackIndices, int kind) {
        this.options = options;
        this.trackIndices = trackIndices;
        this.kind = kind;
    }
}
