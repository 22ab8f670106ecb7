/*
 * Shows a list of activities, each one a list of strings, as rows with an icon and a title.
 * onCreateViewHolder inflates a row and wraps it in an ActivityItemHolder tied to this adapter.
 * onBindViewHolder picks an icon from the entry's type string, sets the title and attaches a
 * ListItemActionListener for the row's position. The items list must be set before the
 * RecyclerView asks for a count.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevel.app.uilib.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import compat.DividerDrawableLoader;

public final class ActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry is read by index: 0 is the title text and 2 is the type that picks the icon, so
     * every entry needs at least three strings.
     */
    public ArrayList<ArrayList<String>> items;

    public Context context;

    public int loadedCount;

    public int selectedIndex;

    public int pendingIndex;

    public boolean enabled;

    public boolean hasMore;

    public String title;

    public String subtitle;

    public String footer;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,final int position) {
        final ActivityItemHolder activityItemHolder = (ActivityItemHolder) viewHolder;
        final String s = items.get(position).get(2);
        final ActivityListAdapter holderAdapter = activityItemHolder.adapter;
        Drawable drawable = null;
        // "assignment" and "assign" both map to the assignment icon. Any type not matched below,
        // such as "local", leaves drawable null, and passing null clears any icon left on a
        // recycled row.
        if (s.equals("assignment") || s.equals("assign")) {
            drawable = DividerDrawableLoader.getDrawable(holderAdapter.context, R.drawable.assignment);
        } else if (s.equals("quiz")) {
            drawable = DividerDrawableLoader.getDrawable(holderAdapter.context, R.drawable.quiz_learning);
        } else if (s.equals("course")) {
            drawable = DividerDrawableLoader.getDrawable(holderAdapter.context, R.drawable.course_learning2);
        } else if (s.equals("user")) {
            drawable = DividerDrawableLoader.getDrawable(holderAdapter.context, R.drawable.user_activity);
        } else if (!s.equals("local") && s.equals("timetable_event")) {
            drawable = DividerDrawableLoader.getDrawable(holderAdapter.context, R.drawable.event);
        }
        activityItemHolder.iconView.setImageDrawable(drawable);
        activityItemHolder.titleView.setText((CharSequence) items.get(position).get(0));
        activityItemHolder.titleView.setOnClickListener(new ListItemActionListener(this, position, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup,final int viewType) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_list_item, viewGroup, false);
        return new ActivityItemHolder(this, inflate);
    }
}
