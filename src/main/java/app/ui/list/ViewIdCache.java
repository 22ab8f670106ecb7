/*
 * Keeps views in a map keyed by their id. A later view with the same id replaces the earlier one.
 */
package app.ui.list;

import android.view.View;

import java.util.HashMap;

public final class ViewIdCache {
    public final HashMap<Integer, View> views = new HashMap<>();

    public final View findCachedView(int i) {
        return this.views.get(Integer.valueOf(i));
    }

    public final void cacheView(View view) {
        int id = view.getId();
        this.views.put(id, view);
    }
}
