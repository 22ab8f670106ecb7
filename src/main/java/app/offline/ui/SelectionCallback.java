package app.offline.ui;

/**
 * Callback for option selections.
 */
public interface SelectionCallback {

    /**
     * Receives the options object, the chosen position and a boxed choice id.
     */
    void onSelected(Object selectedOptions, int selectedOption, Integer choiceId);
}
