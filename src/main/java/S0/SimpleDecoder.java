package S0;

/**
 * A decoder that a worker thread drives, one decoding step at a time.
 */
public abstract class SimpleDecoder {

    /** Runs one step; false when the decoder has stopped. */
    public abstract boolean decode() throws InterruptedException;
}
