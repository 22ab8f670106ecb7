package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

/**
 * The panels of a window: panels holds their states, window is the window whose callback hears of
 * opened and closed panel menus, hasActionBar says whether the window has an action bar and
 * destroyed whether it is gone.
 */
public class WindowPanels {
    public PanelState[] panels;
    public Window window;
    public boolean hasActionBar;
    public boolean destroyed;

    /** Tells the window callback that the menu of panel (or of featureId) was closed. */
    public void callOnPanelClosed(int featureId, PanelState panel, Menu menu) {
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        if ((panel == null || panel.isOpen) && !destroyed && window != null && window.getCallback() != null && menu != null) {
            window.getCallback().onPanelClosed(featureId, menu);
        }
    }

    /** Closes panel; with doCallback the window callback is told. */
    public void closePanel(PanelState panel, boolean doCallback) {
        if (doCallback) {
            callOnPanelClosed(panel.featureId, panel, null);
        }
        panel.isOpen = false;
    }
}
