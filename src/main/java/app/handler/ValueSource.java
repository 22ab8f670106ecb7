package app.handler;

/**
 * Gives a value on demand; TaskRunnable kind 1 hands it to a ValueConsumer.
 */
public interface ValueSource {
    Object getValue();
}
