/*
 * Row holder with slots for a relative row layout and a frame layout; the constructor leaves both
 * null until the creator assigns them.
 */
package app.ui.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRowHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rowLayout;
    public FrameLayout frameLayout;

    public FrameRowHolder(View itemView) {
        super(itemView);

    }
}
