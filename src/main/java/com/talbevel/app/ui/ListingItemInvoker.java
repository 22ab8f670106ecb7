/*
 * Kotlin three-argument callback that forwards item clicks from listing adapters to a fragment.
 * Its arguments are an item (an activity model or a course entry), the clicked View and an
 * Integer, and each is cast according to the action before the static handler is called. Every
 * branch returns Unit.INSTANCE, as a Kotlin function typed to return Unit must.
 */
package com.talbevel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.view.View;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.dbmodel.MapleActivitiesModel;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

public final class ListingItemInvoker implements Function3 {
   public final int action;
   public final TalbevelModuleSearchImplActivity activity;

   public ListingItemInvoker(TalbevelModuleSearchImplActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch(this.action) {
      case 0:
         MapleActivityListingFragment.onActivityItemViewClick((MapleActivityListingFragment)this.activity, (MapleActivitiesModel)first, (View)second, (Integer)third);
         return Unit.INSTANCE;
      case 1:
         MapleTopicListingFragment.onPackageCourseClick((MapleTopicListingFragment)this.activity, (CourseListDTO)first, (View)second, (Integer)third);
         return Unit.INSTANCE;
      default:
         TalbevelCourseListFragment.invokeCourseClick((TalbevelCourseListFragment)this.activity, (CourseListDTO)first, (View)second, (Integer)third);
         return Unit.INSTANCE;
      }
   }
}
