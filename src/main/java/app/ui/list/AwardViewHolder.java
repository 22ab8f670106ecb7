/*
 * Holds the views of one award row so binding does not search the layout again.
 * AwardListAdapter.onCreateViewHolder fills the fields after construction, and they stay null
 * until then.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

public final class AwardViewHolder
        extends RecyclerView.ViewHolder {
    public LinearLayout rowLayout;
    public CustomAnimatedImageViewLayout iconView;
    public CustomAnimatedTextView titleView;
    public CustomAnimatedTextView descriptionView;
    public CustomAnimatedTextView courseNameView;

    public AwardViewHolder(View view) {
        super(view);
    }
}
