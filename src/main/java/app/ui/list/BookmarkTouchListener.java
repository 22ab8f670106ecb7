/*
 * Forwards a finger lift on a bookmark row to the adapter's activity. It passes the stored
 * bookmark id, the touched view, the item at the stored position, that item's own bookmark id and
 * the position.
 */
package app.ui.list;

import android.view.MotionEvent;
import android.view.View;

import com.talbevel.app.bean.BookMarkListDto;

public final class BookmarkTouchListener implements View.OnTouchListener {
    public final BookmarkListAdapter adapter;
    public final int position;
    public final String bookmarkId;

    public BookmarkTouchListener(BookmarkListAdapter adapter, String bookmarkId, int position) {
        this.adapter = adapter;
        this.bookmarkId = bookmarkId;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The item is read from the list at touch time, not when the listener was created.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            BookmarkListAdapter adapter = this.adapter;
            adapter.activity.onTouchClickBookmark(this.bookmarkId, view, (BookMarkListDto) adapter.items.get(position), ((BookMarkListDto) adapter.items.get(position)).getBookmarkId(), position);
        }
        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still run after the forward.
        return false;
    }
}
