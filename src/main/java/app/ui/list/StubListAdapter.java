/*
 * Adapter over a public items list whose rows come from stub_list_item, inflated with the host
 * activity's inflater rather than the parent's. Row creation looks up five CustomAnimatedTextView
 * lines by id in each inflated row.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import java.util.ArrayList;

public final class StubListAdapter extends RecyclerView.Adapter {

    /**
     * Must be assigned before the first onCreateViewHolder, because the inflater is taken from it.
     */
    public FragmentActivity activity;

    /**
     * getItemCount reads it with no null check, so it must be set before the RecyclerView asks for
     * a count.
     */
    public ArrayList items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(activity);

        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // and leaves attaching it to the RecyclerView.
        View v = inflater.inflate(R.layout.stub_list_item, parent, false);

        new CourseViewHolder2(v);

        CustomAnimatedTextView line1 = (CustomAnimatedTextView) v.findViewById(R.id.line1List1);
        CustomAnimatedTextView line2 = (CustomAnimatedTextView) v.findViewById(R.id.line2List1);
        CustomAnimatedTextView line3 = (CustomAnimatedTextView) v.findViewById(R.id.line1List2);
        CustomAnimatedTextView line4 = (CustomAnimatedTextView) v.findViewById(R.id.line2List2);
        CustomAnimatedTextView line5 = (CustomAnimatedTextView) v.findViewById(R.id.line1List3);

        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CourseViewHolder2 vh = (CourseViewHolder2) holder;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
