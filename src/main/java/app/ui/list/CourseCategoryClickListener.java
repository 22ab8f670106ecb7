/*
 * Opens the course list for a tapped organisation category. It reads the category at the holder's
 * current adapter position, puts the category id and a class-name marker into a Bundle, and passes
 * a new course-list fragment to ApplicationUtil.openClass.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.R;
import com.talbevel.app.bean.OrganisationCategoryBean;
import com.talbevel.app.ui.TalbevelProCourseListFragment;
import com.talbevel.app.util.ApplicationUtil;

public final class CourseCategoryClickListener implements View.OnClickListener {
    public final ProCourseViewHolder holder;

    public CourseCategoryClickListener(ProCourseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();

        // The position is read at click time, so the item matches the row even if earlier rows
        // have moved. The adapter's context is later cast to AppCompatActivity.
        OrganisationCategoryBean item = holder.adapter.items
                .get(holder.getAdapterPosition());
        args.putString("organisationcategoryId", item.getCategoryId());
        args.putString(holder.adapter.context.getResources().getString(R.string.classname),
                "OrganisationDetailCategory");

        ApplicationUtil.openClass(TalbevelProCourseListFragment.newInstance(
                        TalbevelProCourseListFragment.class.getName(), args),
                (AppCompatActivity) holder.adapter.context);
    }
}
