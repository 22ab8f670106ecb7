/*
 * Binds a list of CourseTypeDto records to rows inflated from faq_dialog_adapter_view. Each row
 * shows the course type's full name and, for four known short names, its fee lines. The
 * showEarnings flag drives both creation and binding. onCreateViewHolder shows the teacher
 * earnings layout and looks up its text only when the flag is set. onBindViewHolder then fills
 * that extra line with the teacher amount. The caller sets context, items and showEarnings
 * directly, before the list is displayed.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.bean.CourseTypeDto;
import com.talbevel.app.uilib.R;

import java.util.ArrayList;

public final class CourseFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read in both onCreateViewHolder and onBindViewHolder, so it must keep one value while
     * holders exist. detailText is looked up only when this flag is true, and bind writes to
     * detailText only when it is true.
     */
    public boolean showEarnings;
    /**
     * Used to inflate rows and to load the fee format strings.
     */
    public Context context;
    /**
     * Raw list whose elements are cast to CourseTypeDto on bind. It must be set before the
     * RecyclerView asks for a count, because getItemCount calls size() on it directly.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder is cast to AnimatedTextHolder, the only type onCreateViewHolder returns, so
        // viewType plays no part in binding.
        if (showEarnings) {
            // show Teacher Earnings

            if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("university")) {

                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());

                // Shortname is matched case-insensitively against "university", "school", "short"
                // and "crash". Any other value shows only the full name, with the fee texts
                // cleared. The format gets two arguments: the currency, a space and
                // the local amount (e.g. "EUR 20"), then the USD amount.
                String courseFee = String.format(context.getString(R.string.fee_univerity_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);

                // The teacher line reuses the same course format string. It is filled with the
                // teacher amount in local currency, e.g. "EUR 15", and then its USD amount.
                String teacherFee = String.format(context.getString(R.string.fee_univerity_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_teacher_amount(), ((CourseTypeDto) items.get(position)).getMax_teacher_amount_usd());
                ((AnimatedTextHolder) holder).detailText.setText(teacherFee);
            } else if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("school")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());
                // The school, short and crash cases differ from the university case only in which
                // format string they load.
                String courseFee = String.format(context.getString(R.string.fee_school_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);

                String teacherFee = String.format(context.getString(R.string.fee_school_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_teacher_amount(), ((CourseTypeDto) items.get(position)).getMax_teacher_amount_usd());
                ((AnimatedTextHolder) holder).detailText.setText(teacherFee);
            } else if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("short")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());

                String courseFee = String.format(context.getString(R.string.fee_short_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);

                String teacherFee = String.format(context.getString(R.string.fee_short_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_teacher_amount(), ((CourseTypeDto) items.get(position)).getMax_teacher_amount_usd());
                ((AnimatedTextHolder) holder).detailText.setText(teacherFee);
            } else if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("crash")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());

                String courseFee = String.format(context.getString(R.string.fee_crash_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);

                String teacherFee = String.format(context.getString(R.string.fee_crash_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_teacher_amount(), ((CourseTypeDto) items.get(position)).getMax_teacher_amount_usd());
                ((AnimatedTextHolder) holder).detailText.setText(teacherFee);
            } else {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());
                ((AnimatedTextHolder) holder).subtitleText.setText("");
                ((AnimatedTextHolder) holder).detailText.setText("");
            }
        } else {
            // hide Teacher Earnings

            if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("university")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());

                // Without earnings, only the student fee line is written. detailText is not
                // touched, because onCreateViewHolder did not look it up in this mode.
                String courseFee = String.format(context.getString(R.string.fee_univerity_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);
            } else if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("school")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());
                String courseFee = String.format(context.getString(R.string.fee_school_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);
            } else if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("short")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());

                String courseFee = String.format(context.getString(R.string.fee_short_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);
            } else if (((CourseTypeDto) items.get(position)).getShortname().equalsIgnoreCase("crash")) {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());

                String courseFee = String.format(context.getString(R.string.fee_crash_course), ((CourseTypeDto) items.get(position)).getCurrency() + " " + ((CourseTypeDto) items.get(position)).getMax_student_amount(), ((CourseTypeDto) items.get(position)).getMax_student_amount_usd());
                ((AnimatedTextHolder) holder).subtitleText.setText(courseFee);
            } else {
                ((AnimatedTextHolder) holder).titleText.setText(((CourseTypeDto) items.get(position)).getFullname());
                ((AnimatedTextHolder) holder).subtitleText.setText("");
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, and it is inflated without being
        // attached so the RecyclerView can add it.
        View view = LayoutInflater.from(context).inflate(R.layout.faq_dialog_adapter_view, parent, false);
        AnimatedTextHolder viewHolder = new AnimatedTextHolder(view);
        viewHolder.rootView = view;
        // teacher_earning_layout is made visible only when showEarnings is set. Otherwise its
        // visibility stays as the layout file defines it.
        CustomAlphaAnimatedLinearLayout linearLayout = view.findViewById(R.id.teacher_earning_layout);
        if (showEarnings) {
            linearLayout.setVisibility(View.VISIBLE);
            viewHolder.titleText = view.findViewById(R.id.courseTypeHeading);
            viewHolder.subtitleText = view.findViewById(R.id.course_fee_text);
            viewHolder.detailText = view.findViewById(R.id.teacher_earning_text);
        } else {
            // Only the heading and fee text views are looked up here, which is why binding must
            // also run with showEarnings false.
            viewHolder.titleText = view.findViewById(R.id.courseTypeHeading);
            viewHolder.subtitleText = view.findViewById(R.id.course_fee_text);
        }
        return viewHolder;
    }
}
