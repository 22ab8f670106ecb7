package app.listeners;

import android.view.View;

import app.ui.list.KidsAdapter;

/**
 * A click handed on to the owner that kind names: kind 5 is the add-child row of the kids list
 * (KidsAdapter), which asks the screen to open the add-child form.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public IndexedClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ((KidsAdapter) owner).listener.onEvent();
        }
    }
}
