/*
 * Builds course rows that show each course's name followed by its role in parentheses. Each entry
 * of courses is itself a list, with the name at index 1 and the role at index 7. The item count
 * comes from the list passed to the constructor, while getView reads courses, so the two must line
 * up, and inflater must be set before the first getView.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.talbevel.app.handler.ViewTag;
import com.talbevel.app.uilib.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public final class CourseSelectAdapter extends ArrayAdapter {
    public ArrayList courses;
    public LayoutInflater inflater;

    public CourseSelectAdapter(Context context, int layoutRes, List objects) {
        super(context, layoutRes, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTag holder;
        View view;

        // A fresh row is inflated on every call instead of reusing convertView.
        holder = new ViewTag(11);
        int layoutId = ResourceIds.layout.right_navigation_course_list_item;
        view = inflater.inflate(layoutId, parent, false);

        int viewId = ResourceIds.id.course_selected_radio_button;
        TextView textView = (CheckedTextView) view.findViewById(viewId);
        StringBuilder sb = new StringBuilder();
        // For example, a row with "Biology" at index 1 and "Teacher" at index 7 is shown as
        // "Biology(Teacher)", with no space before the parenthesis.
        sb.append((String) ((ArrayList) courses.get(position)).get(1));
        sb.append("(");
        ArrayList row = (ArrayList) courses.get(position);
        String courseRole = (String) row.get(7);
        sb.append(courseRole);
        sb.append(")");
        textView.setText(sb.toString());

        view.setTag(holder);
        return view;
    }
}
