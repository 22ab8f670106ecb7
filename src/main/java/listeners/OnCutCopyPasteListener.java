package listeners;

/**
 * Cut, copy or paste was chosen in a text field's context menu.
 */
public interface OnCutCopyPasteListener {

    void onCut();

    void onCopy();

    void onPaste();
}
