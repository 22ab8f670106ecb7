/*
 * Handles a tap on a course header. It moves the selected highlight from the previous header to
 * the tapped one, then asks the owning fragment to load that course's topics. The previous
 * selection is read from, and written back to, CourseListAdapter5's static selectedHeader and
 * selectedPosition and the adapter's selectedNumberTopic. Any exception is logged and swallowed.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

import compat.ColorResolver;
import compat.DividerDrawableLoader;

public final class CourseClickListener2 implements View.OnClickListener {

    public final CourseListAdapter5 owner;
    public final int position;
    public final CourseViewHolder5 holder;

    public CourseClickListener2(CourseListAdapter5 adapter2, int position, CourseViewHolder5 holder2) {
        this.owner = adapter2;
        this.holder = holder2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Tapping the header that is already selected does nothing, so the topic list is not
            // reloaded.
            if (view.isSelected())
                return;
            CustomAnimatedTextView selectedTextView;
            CustomAlphaAnimatedLinearLayout layout = CourseListAdapter5.selectedHeader;
            if (layout != null) {
                layout.setSelected(false);
                selectedTextView = this.owner.selectedNumberTopic;
                // The previous number badge is reset to the unselected colour and circle
                // background only when a previous header is recorded.
                if (selectedTextView != null) {
                    selectedTextView.setTextColor(ColorResolver.getColor(this.owner.context, R.color.numbertopic));
                    this.owner.selectedNumberTopic.setBackground(DividerDrawableLoader.getDrawable(this.owner.context, R.drawable.courselistcirclebg));
                }
            }
            CourseListAdapter5.selectedPosition = this.position;
            view.setSelected(true);
            this.holder.binding.numberTopic.setTextColor(ColorResolver.getColor(this.owner.context, R.color.numbertopicsel));
            this.holder.binding.numberTopic.setBackground(DividerDrawableLoader.getDrawable(this.owner.context, R.drawable.courselistcirclebgsel));
            CourseListAdapter5.selectedHeader = (CustomAlphaAnimatedLinearLayout) view;
            // The header's first child is taken as its number badge. It becomes the badge to reset
            // on the next tap.
            this.owner.selectedNumberTopic = (CustomAnimatedTextView) ((CustomAlphaAnimatedLinearLayout) view).getChildAt(0);
            // The course id comes from the position captured at bind time. The second argument is
            // the index that onBindViewHolder stored as the header's tag.
            this.owner.fragment.loadTopicListOnCourseSelection(this.owner.courses.get(this.position).getCourseId(), (Integer) this.holder.binding.courseHeader.getTag());
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
    }
}
