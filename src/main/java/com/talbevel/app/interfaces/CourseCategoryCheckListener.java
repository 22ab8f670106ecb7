package com.talbevel.app.interfaces;

import com.talbevel.app.bean.CategoryListProCourseDto;

/**
 * A category of the course catalogue was ticked or unticked.
 */
public interface CourseCategoryCheckListener {

    void onCategoryCheck(CategoryListProCourseDto category, boolean checked);
}
