/*
 * Draws the assigned divider drawable across the RecyclerView's padded width, beneath each
 * attached child except the last. The divider field must be set before the first draw. Each
 * divider starts at the child's bottom plus its bottom margin and is as tall as the drawable's
 * intrinsic height.
 */
package app.ui.list;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        View child;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // With three children the loop runs for i = 0 and i = 1. With zero or one child it draws
        // nothing.
        int childCount = parent.getChildCount();
        // a divider below every child except the last one
        for (int i = 0; i <= childCount - 2; i++) {
            child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = this.divider.getIntrinsicHeight() + top;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }
}
