/*
 * ArrayAdapter that shows a single-choice list of courses, each row displaying the first entry of
 * an inner list from items. getView inflates right_navigation_course_list_item only for rows with
 * no view to recycle and stores their CheckedTextView in a CheckedHolder tag. A row is colored
 * green when its position equals the shared ApplicationConstantBase.SELECTEDPOS; otherwise it gets
 * back the text colors captured from the first inflated row.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;

public final class CourseRadioAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * Each element is an ArrayList whose index 0 holds the row text.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    /**
     * Captured once from the first inflated row so that recycled rows that were green can be
     * reset.
     */
    private ColorStateList defaultTextColors;

    public CourseRadioAdapter(Context context, ArrayList arrayList) {
        // The platform single-choice layout goes to the superclass, but getView always inflates
        // its own layout instead.
        super(context, android.R.layout.simple_list_item_single_choice, arrayList);
        this.context = context;
        this.items = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        CheckedHolder checkedHolder;
        if (view == null) {
            inflate = this.inflater.inflate(R.layout.right_navigation_course_list_item, viewGroup, false);
            checkedHolder = new CheckedHolder();
            checkedHolder.checkedText = (CheckedTextView) inflate.findViewById(R.id.course_selected_radio_button);
            CheckedTextView checkedTextView = (CheckedTextView) inflate.findViewById(R.id.course_selected_radio_button);
            checkedHolder.checkedText = checkedTextView;
            if (this.defaultTextColors == null) {
                this.defaultTextColors = checkedTextView.getTextColors();
            }
            inflate.setTag(checkedHolder);
        } else {
            inflate = view;
            checkedHolder = (CheckedHolder) view.getTag();
        }
        // Each item must be a list with at least one CharSequence entry.
        // The color is set for every row, new or recycled, by comparing the shared
        // SELECTEDPOS with this position.
        if (ApplicationConstantBase.SELECTEDPOS == i) {
            checkedHolder.checkedText.setTextColor(compat.ColorResolver.getColor(this.context, R.color.color_green));
        } else if (this.defaultTextColors != null) {
            checkedHolder.checkedText.setTextColor(this.defaultTextColors);
        }
        checkedHolder.checkedText.setText((CharSequence) ((ArrayList) this.items.get(i)).get(0));
        return inflate;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
