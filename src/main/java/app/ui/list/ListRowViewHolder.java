/*
 * A RecyclerView holder that exposes three animated text views and an animated container; the
 * constructor only passes the row view to the base class, so these fields start out null.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

public final class ListRowViewHolder extends RecyclerView.ViewHolder {
    public CustomAnimatedTextView titleView;
    public CustomAnimatedTextView dateView;
    public CustomAnimatedTextView detailView;
    public CustomAnimatedLinearLayout animatedContainer;

    public ListRowViewHolder(View itemView) {
        super(itemView);
    }
}
