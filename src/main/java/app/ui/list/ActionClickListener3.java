/*
 * Click listener that sends a tap on one adapter row to EventItemAdapter.onItemClicked. It passes
 * the row position fixed at construction and the adapter's viewType as read at click time, not
 * when the listener was built.
 */
package app.ui.list;

import android.view.View;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    public final int position;
    public final EventItemAdapter owner;

    public ActionClickListener3(EventItemAdapter host, int position, int kind) {
        this.kind = kind;
        this.owner = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Every kind is handled the same way.
        switch (kind) {

            case 0:
                EventItemAdapter.onItemClicked(owner, position, owner.viewType);
                break;

            case 1:
                EventItemAdapter.onItemClicked(owner, position, owner.viewType);
                break;

            default:
                EventItemAdapter.onItemClicked(owner, position, owner.viewType);
                break;
        }
    }
}
