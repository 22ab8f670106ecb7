/*
 * Click handler for the filter controls of a CourseExpandableAdapter, with the mode fixed at
 * construction. Mode 0 adds or removes a checkbox's Triplet tag in the adapter's shared
 * checkedTags. Mode 1 passes null to the parent view's onApplyFilter. Any other mode passes the
 * collected checkedTags.
 */
package app.ui.list;

import android.view.View;
import android.widget.CheckBox;

import com.talbevel.app.util.Triplet;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final CourseExpandableAdapter owner;

    public FilterClickListener(CourseExpandableAdapter courseExpandableAdapter, int mode) {
        this.mode = mode;
        this.owner = courseExpandableAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        CourseExpandableAdapter courseExpandableAdapter = this.owner;
        switch (i) {
            case 0:
                // The view must be a CheckBox whose tag is a Triplet; its checked state after the
                // click decides whether the tag is added or removed.
                CheckBox checkBox = (CheckBox) view;
                Triplet triplet = (Triplet) view.getTag();
                if (checkBox.isChecked()) {
                    courseExpandableAdapter.checkedTags.add(triplet);
                    return;
                } else {
                    courseExpandableAdapter.checkedTags.remove(triplet);
                    return;
                }
            case 1:
                courseExpandableAdapter.parentCourseView.onApplyFilter(null);
                return;
            default:
                // Passes the adapter's own collection, not a copy.
                courseExpandableAdapter.parentCourseView.onApplyFilter(courseExpandableAdapter.checkedTags);
                return;
        }
    }
}
