package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

/** State of one panel of a window: its feature id, its menu, and whether it is open. */
public class PanelState {
    public final int featureId;
    public MenuBuilder menu;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
