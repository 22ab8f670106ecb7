/*
 * Lists courses as selectable headers, each with a number badge that is highlighted when its index
 * equals the selected position. Part of the selection state is static (selectedPosition,
 * selectedHeader), so every instance of this adapter shares it; the rest is the instance field
 * selectedNumberTopic. Both onBindViewHolder and CourseClickListener2 write this state. Each bind
 * attaches a fresh CourseClickListener2 holding the index and the holder; on a tap it moves the
 * highlight and asks the fragment for that course's topics.
 */
package app.ui.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelCourseMergedListFragment;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.CourseListItemBinding;

import java.util.List;

import compat.ColorResolver;
import compat.DividerDrawableLoader;

public final class CourseListAdapter5 extends RecyclerView.Adapter {
    public final List<CourseListDTO> courses;
    /**
     * This static index is set by the constructor and by header taps, and is compared with each
     * bound index.
     */
    public static int selectedPosition;
    public static CustomAlphaAnimatedLinearLayout selectedHeader;

    public final TalbevelCourseMergedListFragment fragment;
    public CustomAnimatedTextView selectedNumberTopic;
    public Context context;

    public int count = 0;


    /**
     * Constructing any new adapter resets the shared selected index for every instance.
     */
    public CourseListAdapter5(List<CourseListDTO> mCourses, TalbevelCourseMergedListFragment fragment, int selectedPo) {
        this.courses = mCourses;
        this.fragment = fragment;
        CourseListAdapter5.selectedPosition = selectedPo;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so an id follows the position and not the course when the
        // list changes.
        return position;
    }

    @Override
    public final int getItemCount() {
        // count goes up on every call and is logged under the tag "count". It does not affect the
        // returned size.
        count++;
        Log.e("count", String.valueOf(count));
        return courses.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseListItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.course_list_item, parent, false);
        // The context is captured here because onBindViewHolder uses it for colours and drawables.
        this.context = parent.getContext();
        return new CourseViewHolder5(mBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        CourseViewHolder5 mHolder = (CourseViewHolder5) holder;
        mHolder.binding.setCourse(courses.get(index));
        mHolder.binding.executePendingBindings();
        // The header's tag carries the bind index, which CourseClickListener2 passes on to the
        // fragment.
        mHolder.binding.courseHeader.setTag(index);
        if (index == selectedPosition) {
            mHolder.binding.courseHeader.setSelected(true);
            mHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context, R.color.numbertopicsel));
            mHolder.binding.numberTopic.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.courselistcirclebgsel));
            // The selected row's header and badge become the recorded selection, so a later tap
            // can reset them.
            selectedHeader = mHolder.binding.courseHeader;
            selectedNumberTopic = mHolder.binding.numberTopic;
        } else {
            // Rows are recycled, so this branch must clear any highlight left over from an earlier
            // bind of the same views.
            mHolder.binding.courseHeader.setSelected(false);
            mHolder.binding.numberTopic.setTextColor(context.getResources().getColor(R.color.numbertopic));
            mHolder.binding.numberTopic.setBackground(context.getResources().getDrawable(R.drawable.courselistcirclebg));
        }
        mHolder.binding.courseHeader.setOnClickListener(new CourseClickListener2(this, index, mHolder));
    }
}
