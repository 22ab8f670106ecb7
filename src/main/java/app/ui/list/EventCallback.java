package app.ui.list;

/**
 * Callback with one no-argument method for signalling that an event happened.
 */
public interface EventCallback {
    void onEvent();
}
