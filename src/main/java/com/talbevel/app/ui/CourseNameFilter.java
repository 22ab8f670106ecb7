/*
 * Predicate for course list items: casts each object to CourseListDTO and asks
 * TalbevelCourseListFragment whether it matches the stored keyword.
 */
package com.talbevel.app.ui;

import com.talbevel.app.bean.CourseListDTO;

import java.util.function.Predicate;

public final class CourseNameFilter implements Predicate {
   public final String keyword;

   public CourseNameFilter(String keyword) {
        this.keyword = keyword;
    }

   @Override
   public final boolean test(Object obj) {
        return TalbevelCourseListFragment.matchesCourseName(this.keyword, (CourseListDTO)obj);
    }
}
