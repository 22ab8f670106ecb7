package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

/**
 * A row of EventItemAdapter. EventItemAdapter.onCreateViewHolder looks the views up: the file card
 * fields for types 1 and 2, the session fields for type 3; the others stay null.
 */
public final class EventItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public CustomAnimatedLinearLayout animatedLayout;
    public RelativeLayout rootLayout;
    public CustomAnimatedTextView nameText;
    public CustomAnimatedTextView dateText;
    public CustomAnimatedTextView categoryText;
    public CustomAnimatedTextView durationText;
    public CustomAnimatedTextView priceText;
    public CustomAnimatedTextView statusText;
    public LinearLayout container;

    public EventItemViewHolder(View itemView) {
        super(itemView);
    }
}
