/*
 * Handles a tap on a course header in the kids course list and moves the one highlighted selection
 * from the header tapped before to this one. The selection state lives on CourseListAdapter4: the
 * header is in its static selectedHeader, which every adapter instance shares, and the number,
 * name, layout and title views are in instance fields. A tap first restores the old header's
 * colors. It then records the new views and asks the adapter's fragment to load that course's
 * topics. Last, it paints the new row in a color scheme chosen by service URL, bundle check or
 * configured theme.
 */
package app.ui.list;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import compat.ColorResolver;
import compat.DividerDrawableLoader;

/**
 * The position is fixed at construction. It is used both as the global current course position and
 * as the index into the adapter's courses list.
 */
public final class CourseSelectListener implements View.OnClickListener {
    public final CourseListAdapter4 adapter;
    public final int position;
    public final CourseKidsViewHolder holder;

    public CourseSelectListener(CourseListAdapter4 courseListAdapter, int position, CourseKidsViewHolder courseKidsViewHolder) {
        this.adapter = courseListAdapter;
        this.position = position;
        this.holder = courseKidsViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This is written before the selected check, so tapping a header that is already selected
        // still updates the global position but changes nothing else.
        ApplicationUtil.currentCourseUserPosition = this.position;
        // Only an unselected header goes further, so the view's selected flag is what keeps a
        // single header highlighted.
        if (!view.isSelected()) {
            LinearLayout linearLayout = CourseListAdapter4.selectedHeader;
            CourseListAdapter4 courseListAdapter4 = this.adapter;
            // This is null until the first selection is made, and in that case there is nothing to
            // restore.
            if (linearLayout != null) {
                linearLayout.setSelected(false);
                CourseListAdapter4.selectedHeader.setBackground(DividerDrawableLoader.getDrawable(courseListAdapter4.context, R.drawable.transparent_lightbluetheme_background));
                CustomAnimatedTextView customAnimatedTextView = courseListAdapter4.selectedNumber;
                // Both previous text views must be known before either one is reset to white.
                if (customAnimatedTextView != null && courseListAdapter4.selectedFullName != null) {
                    customAnimatedTextView.setTextColor(ColorResolver.getColor(courseListAdapter4.context, R.color.white));
                    courseListAdapter4.selectedFullName.setTextColor(ColorResolver.getColor(courseListAdapter4.context, R.color.white));
                }
                View view2 = courseListAdapter4.selectedLayout;
                if (view2 != null) {
                    view2.setBackgroundColor(ColorResolver.getColor(courseListAdapter4.context, R.color.lighterdark_bluecolor));
                }
                TextView textView = courseListAdapter4.selectedTitle;
                if (textView != null) {
                    textView.setTextColor(ColorResolver.getColor(courseListAdapter4.context, R.color.white));
                }
            }
            // The tapped view must be a LinearLayout whose first child is a
            // CustomAnimatedTextView, because the lines below cast the view and its child 0 to
            // those types.
            view.setSelected(true);
            CourseKidsViewHolder courseKidsViewHolder = this.holder;
            courseKidsViewHolder.binding.courseFullName.setTextColor(ColorResolver.getColor(courseListAdapter4.context, R.color.lighterdark_bluecolor));
            // The static header is replaced only after the old one has been cleared above, so the
            // next tap finds this header to reset.
            CourseListAdapter4.selectedHeader = (LinearLayout) view;
            courseListAdapter4.selectedNumber = (CustomAnimatedTextView) ((LinearLayout) view).getChildAt(0);
            courseListAdapter4.selectedFullName = courseKidsViewHolder.binding.courseFullName;
            // The course id comes from the adapter's courses list at this listener's position, and
            // the global position set on entry is passed along with it.
            courseListAdapter4.fragment.loadTopicListOnCourseSelection(((CourseListDTO) courseListAdapter4.courses.get(this.position)).getCourseId(), ApplicationUtil.currentCourseUserPosition);
            courseListAdapter4.selectedLayout = courseKidsViewHolder.binding.courseLayout;
            courseListAdapter4.selectedTitle = courseKidsViewHolder.binding.courseFullName;
            // The theme is chosen in this order: a service URL containing the MAVERICKS marker
            // wins, then bundle values 2 to 5, and otherwise the configured theme color or the
            // default blue.
            if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
                courseKidsViewHolder.binding.courseLayout.setBackgroundColor(ColorResolver.getColor(courseListAdapter4.context, R.color.browncolor));
                courseKidsViewHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(courseListAdapter4.context, R.color.browncolor));
                courseKidsViewHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(courseListAdapter4.context, R.drawable.transparent_background_darkblue));
            } else if (ApplicationUtil.checkApplicationBundle(courseListAdapter4.context) == 3 || ApplicationUtil.checkApplicationBundle(courseListAdapter4.context) == 2 || ApplicationUtil.checkApplicationBundle(courseListAdapter4.context) == 4 || ApplicationUtil.checkApplicationBundle(courseListAdapter4.context) == 5) {
                courseKidsViewHolder.binding.courseLayout.setBackgroundColor(ColorResolver.getColor(courseListAdapter4.context, R.color.dark_blue_course));
                courseKidsViewHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(courseListAdapter4.context, R.color.dark_blue_course));
                courseKidsViewHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(courseListAdapter4.context, R.drawable.transparent_background_apla_dark_blue));
            } else {
                // A non-empty theme string must be a color that Color.parseColor accepts, such as
                // "#1E88E5"; otherwise it throws IllegalArgumentException.
                if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                    courseKidsViewHolder.binding.courseLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                    courseKidsViewHolder.binding.numberTopic.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                } else {
                    courseKidsViewHolder.binding.courseLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.lightdark_bluecolor));
                    courseKidsViewHolder.binding.numberTopic.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.lightdark_bluecolor));
                }
                // This runs after the theme colors are set, so for an FES service URL its blue
                // overrides them.
                if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
                    courseKidsViewHolder.binding.courseLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.fes_new_blue));
                    courseKidsViewHolder.binding.numberTopic.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.fes_new_blue));
                }
                // Only this branch also repaints the tapped view itself and has the adapter
                // reapply its theme drawable.
                courseKidsViewHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(courseListAdapter4.context, R.drawable.transparent_background_lightblue));
                view.setBackground(DividerDrawableLoader.getDrawable(courseListAdapter4.context, R.drawable.transparent_background_lightblue));
                courseListAdapter4.applyThemeDrawable();
            }
        }
    }
}
