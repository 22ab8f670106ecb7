/*
 * Forwards a long press to the adapter's item click listener with the position captured at
 * construction. It returns false, so the long click is reported as not consumed.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.adapter.MessageModuleAdapter;

public final class MessageLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final MessageModuleAdapter adapter;

    public MessageLongClickListener(MessageModuleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.itemClickListener.onItemLongClick(v, position);
        return false;
    }
}
