package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

/**
 * The panels of a window: p0 holds their states, p is the window whose callback hears of opened
 * and closed panel menus, j0 says whether the window has an action bar and u0 whether it is gone.
 */
public class D_2 {
    public PanelState[] p0;
    public Window p;
    public boolean j0;
    public boolean u0;

    /** Tells the window callback that the menu of panel (or of featureId) was closed. */
    public void q(int featureId, PanelState panel, Menu menu) {
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        if ((panel == null || panel.isOpen) && !u0 && p != null && p.getCallback() != null && menu != null) {
            p.getCallback().onPanelClosed(featureId, menu);
        }
    }

    /** Closes panel; with doCallback the window callback is told. */
    public void s(PanelState panel, boolean doCallback) {
        if (doCallback) {
            q(panel.featureId, panel, null);
        }
        panel.isOpen = false;
    }
}
