/*
 * Mirrors a checkbox's checked state into a course category DTO, then passes that same category
 * and state on to a category-check callback.
 */
package app.ui.list;

import android.widget.CompoundButton;

import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.interfaces.CourseCategoryCheckListener;

public final class CategorySelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final CategoryListProCourseDto category;
    public final CourseCategoryCheckListener listener;

    public CategorySelectionListener(CategoryListProCourseDto category, CourseCategoryCheckListener courseCategoryCheckListener) {
        this.category = category;
        this.listener=courseCategoryCheckListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The DTO is updated before the callback runs, so the callback already sees the new
        // selected flag when it reads the category.
        category.setSelected(b);
        listener.onCategoryCheck(category,b);
    }
}
