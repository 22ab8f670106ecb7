/*
 * Predicate whose test delegates by action code: action 0 tests items as activity models and any
 * other action tests them as course entries, so an item of the wrong type raises
 * ClassCastException.
 */
package com.talbevel.app.ui;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.dbmodel.MapleActivitiesModel;

import java.util.function.Predicate;

public final class ActivityOrCourseFilter implements Predicate {
   public final int action;

   public ActivityOrCourseFilter(int action) {
      this.action = action;
   }

   @Override
   public final boolean test(Object item) {
      switch(this.action) {
      case 0:
         return MapleActivityListingFragment.matchesActivity((MapleActivitiesModel)item);
      default:
         return MapleTopicListingFragment.isSingleActivityCourse((CourseListDTO)item);
      }
   }
}
