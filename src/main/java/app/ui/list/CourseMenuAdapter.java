/*
 * Builds one menu row per label. Each row gets the label and the icon at the same index, an icon
 * background in the theme color, and a count badge chosen by comparing the label with four string
 * resources. Attachments use the size of assignments, live classes the size of quizzes, discussion
 * unreadCount, and notes badgeText. The labels and icons arrays must be aligned by index.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevel.app.R;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * List adapter showing a label, an icon and a count badge for each menu row.
 */
public final class CourseMenuAdapter extends ArrayAdapter {

    public final Context context;
    public final String[] labels;
    public final Integer[] icons;
    /**
     * Only the size of this list and of quizzes is read; their elements are never inspected.
     */
    public final ArrayList assignments;
    public final ArrayList quizzes;
    public final int unreadCount;
    /**
     * Must be null or a numeric string: "0" and null hide the notes badge, and any other value is
     * parsed as an int.
     */
    public final String badgeText;

    public CourseMenuAdapter(Context context, String[] labels, Integer[] icons, ArrayList assignments, ArrayList quizzes, int unreadCount, String badgeText) {
        // The labels array is handed to ArrayAdapter, so the row count equals labels.length.
        super(context, R.layout.course_menu_item, labels);
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.assignments = assignments;
        this.unreadCount = unreadCount;
        this.badgeText = badgeText;
        this.quizzes = quizzes;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        String[] strArr = this.labels;
        // convertView is ignored and a new row is inflated with no parent on every call, so rows
        // are never reused.
        View inflate = LayoutInflater.from(context).inflate(R.layout.course_menu_row, (ViewGroup) null, false);
        TextView labelView = (SimpleAlphaAnimatedTextView) inflate.findViewById(R.id.labelView);
        ImageView iconView = (ImageView) inflate.findViewById(R.id.iconView);

        labelView.setText(strArr[position]);
        // icons must have an entry at every label index; the Integer is unboxed, so a null entry
        // throws.
        iconView.setImageResource(this.icons[position]);

        // A non-empty theme string goes to Color.parseColor, which throws IllegalArgumentException
        // if it cannot parse it. An empty one falls back to the app_theme_icon_background
        // resource.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            iconView.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        } else {
            iconView.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
        }

        SimpleAlphaAnimatedTextView textView2 = inflate.findViewById(R.id.menu_badge_text);
        // The badge starts INVISIBLE, so it keeps its space; a row whose label matches none of the
        // four resources keeps it hidden.
        textView2.setVisibility(View.INVISIBLE);

        // Matching uses the displayed text, so a label entry must equal the resource string
        // exactly to get its badge.
        if (strArr[position].equals(context.getResources().getString(R.string.attachments_menu_label))) {
            ArrayList arrayList = this.assignments;
            if (arrayList == null || arrayList.size() <= 0) {
                textView2.setVisibility(View.INVISIBLE);
            } else {
                textView2.setVisibility(View.VISIBLE);
                // Counts of 10 or more are shown as is; smaller ones are padded with a space on
                // each side. For example, 3 becomes " 3 " and 12 becomes "12".
                if (this.assignments.size() >= 10) {
                    textView2.setText(Integer.toString(this.assignments.size()));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" ");
                    sb.append(this.assignments.size());
                    sb.append(" ");
                    textView2.setText(sb.toString());
                }
            }
        }

        if (strArr[position].equals(context.getResources().getString(R.string.live_classes_menu_label))) {
            ArrayList arrayList = this.quizzes;
            if ( arrayList != null && arrayList.size() > 0) {
                textView2.setVisibility(View.VISIBLE);
                if ((this.quizzes.size()) >= 10) {
                    textView2.setText(Integer.toString((this.quizzes.size())));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" ");
                    sb.append((this.quizzes.size()));
                    sb.append(" ");
                    textView2.setText(sb.toString());
                }
            }  else
                textView2.setVisibility(View.INVISIBLE);
        }

        // unreadCount of zero or below hides the badge; other values are padded the same way as
        // the list counts.
        if (strArr[position].equals(context.getResources().getString(R.string.discussion_menu_label))) {
            int unreadCount = this.unreadCount;
            if (unreadCount > 0) {
                textView2.setVisibility(View.VISIBLE);
                if (unreadCount >= 10) {
                    textView2.setText(Integer.toString(this.unreadCount));
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(" ");
                    sb2.append(Integer.toString(this.unreadCount));
                    sb2.append(" ");
                    textView2.setText(sb2.toString());
                }
            } else {
                textView2.setVisibility(View.INVISIBLE);
            }
        }

        if (strArr[position].equals(context.getResources().getString(R.string.notes_menu_label))) {
            if (this.badgeText != null && !this.badgeText.equals("0")) {
                textView2.setVisibility(View.VISIBLE);
                // A non-numeric badgeText makes parseInt throw NumberFormatException. For example,
                // "5" shows as " 5 " and "15" shows as "15".
                if (Integer.parseInt(this.badgeText) >= 10) {
                    textView2.setText(this.badgeText);
                } else {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(" ");
                    sb3.append(this.badgeText);
                    sb3.append(" ");
                    textView2.setText(sb3.toString());
                }
            } else {
                textView2.setVisibility(View.INVISIBLE);
            }
        }

        return inflate;
    }

}
