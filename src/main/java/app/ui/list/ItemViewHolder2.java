/*
 * Row view holder that looks up the title, subtitle, status and action views once from the row
 * layout, so bind code can reuse them without searching the view tree again. It also keeps the
 * TestSessionAdapter it was given.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public static final int TYPE_DEFAULT=0;
    public final CustomAnimatedTextView titleText;
    public final CustomAnimatedTextView subtitleText;
    public final CustomAnimatedTextView statusText;
    public final CustomAlphaAnimatedButton actionButton;
    public final TestSessionAdapter adapter;

    public ItemViewHolder2(TestSessionAdapter adapter, View rowView) {
        super(rowView);
        this.adapter = adapter;
        // Each lookup is cast to a custom view class, so an id present with another view type
        // throws ClassCastException during construction.
        this.titleText = (CustomAnimatedTextView) rowView.findViewById(R.id.titleText);
        this.subtitleText = (CustomAnimatedTextView) rowView.findViewById(R.id.subtitleText);
        this.statusText = (CustomAnimatedTextView) rowView.findViewById(R.id.item_status_text);
        this.actionButton = (CustomAlphaAnimatedButton) rowView.findViewById(R.id.actionButton);
    }
}
