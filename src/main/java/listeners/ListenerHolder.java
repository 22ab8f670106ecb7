package listeners;

/** Hands an event to its listeners. */
public interface ListenerHolder {
    void dispatch(int event);
}
