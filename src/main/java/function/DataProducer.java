package function;

/**
 * Turns one value into another.
 */
public interface DataProducer {
    Object invoke(Object value);
}
