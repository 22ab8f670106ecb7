/*
 * Row holder for CourseCreditListAdapter that keeps the adapter, the row's root view and its text
 * view, all fixed at construction.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.adapter.CourseCreditListAdapter;

public final class TextRowHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final View rootView;
    public final CourseCreditListAdapter adapter;

    public TextRowHolder(CourseCreditListAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.rootView = rootView;
        // Looked up once here so binding does not search the view tree; it is null if the layout
        // has no row_text view.
        this.textView = (TextView) rootView.findViewById(R.id.row_text);

    }
}
