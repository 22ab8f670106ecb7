/*
 * Holds the icon and title views of one row built by ActivityListAdapter, found once in the
 * inflated row so that each later bind can reuse them.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ActivityItemHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final CustomAnimatedImageViewLayout iconView;

    public final CustomAnimatedTextView titleView;

    /**
     * The adapter that created this holder; onBindViewHolder reads its context when it loads the
     * row icon.
     */
    public final ActivityListAdapter adapter;

    public ActivityItemHolder(final ActivityListAdapter activityListAdapter, final View view) {
        super(view);
        this.adapter = activityListAdapter;
        this.iconView = (CustomAnimatedImageViewLayout) view.findViewById(R.id.icon);
        this.titleView = (CustomAnimatedTextView) view.findViewById(R.id.test);
    }
}
