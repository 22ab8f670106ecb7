package S0;

/**
 * A decoder that a worker thread drives, one decoding step at a time.
 */
public abstract class b_2 {

    /** Runs one step; false when the decoder has stopped. */
    public abstract boolean i() throws InterruptedException;
}
