package app.callback;

/**
 * Takes a value that another part hands on.
 */
public interface ValueConsumer {
    void accept(Object value);
}
