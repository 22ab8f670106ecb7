/*
 * Keeps views keyed by their id. A later view with the same id replaces the earlier one, and an
 * unknown id returns null.
 */
package app.ui.list;

import android.view.View;

import java.util.HashMap;

public final class ViewHolderCache {
    public final HashMap viewsById = new HashMap();

    public final void addView(View view) {
        int n = view.getId();
        this.viewsById.put(n, view);
    }

    public final View findView(int n) {
        return (View) this.viewsById.get(n);
    }
}
