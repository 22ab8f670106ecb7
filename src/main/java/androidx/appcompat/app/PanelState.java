package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

/** State of one panel of a window: its feature id a, its menu h, and whether it is open. */
public class C_2 {
    public final int a;
    public MenuBuilder h;
    public boolean isOpen;

    public C_2(int featureId) {
        this.a = featureId;
    }
}
