/*
 * Forwards a click on a message row to the adapter's itemClickListener, with the clicked view and
 * the row position given at construction. The kind number picks the callback: 0 for a reply, 1 for
 * an image, and 2 or any other value for a video message.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.adapter.MessageModuleAdapter;

public final class MessageClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageModuleAdapter adapter;
    /**
     * Fixed when the listener is made, so it is the index at bind time, not the row's current
     * index.
     */
    public final int position;

    public MessageClickListener(MessageModuleAdapter messageModuleAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = messageModuleAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.itemClickListener.onMessageReplyClicked(view, this.position);
                return;
            case 1:
                this.adapter.itemClickListener.onImageItemClick(view, this.position);
                return;
            case 2:
                this.adapter.itemClickListener.onVideoMessageClick(view, this.position);
                return;
            default:
                this.adapter.itemClickListener.onVideoMessageClick(view, this.position);
                return;
        }
    }
}
