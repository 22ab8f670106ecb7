package callbacks;

/**
 * Told once the work it waited for has finished.
 */
public interface RegisteredCallback {
    void onComplete(boolean success);
}
