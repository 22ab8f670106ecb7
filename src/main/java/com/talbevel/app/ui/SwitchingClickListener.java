/*
 * General click listener whose untyped target is cast to a different owner type for each of eight
 * action codes, from an event list fragment to an attachment activity, before the matching handler
 * runs with the clicked view. The caller must pair each code with a target of the right type, or
 * the click throws ClassCastException.
 */
package com.talbevel.app.ui;

import android.view.View;

import java.util.ArrayList;

public final class SwitchingClickListener implements View.OnClickListener {
   public final int action;
   public final Object target;

   public SwitchingClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         EventListFragment.toggleCalendarList((EventListFragment)this.target, view);
         return;
      case 1:
         // Here the target is a list rather than a screen, and the handler receives only that list
         // and the view.
         MapleDashboardScreen.openAnnouncementListFragment((ArrayList)this.target, view);
         return;
      case 2:
         ((TalbevelAssignmentDetailGradeList)this.target).onSubmitButtonClicked(view);
         return;
      case 3:
         TalbevelCourseListFragment.returnToCourseList((TalbevelCourseListFragment)this.target, view);
         return;
      case 4:
         TalbevelLiveClassDescriptionFragment.onJoinMeetingClick((TalbevelLiveClassDescriptionFragment)this.target, view);
         return;
      case 5:
         TalbevelMicroLearningPlayerFragment.onCourseLayoutClick((TalbevelMicroLearningPlayerFragment)this.target, view);
         return;
      case 6:
         TalbevelReplySupportFragment.onReplyViewClick((TalbevelReplySupportFragment)this.target, view);
         return;
      default:
         ViewAttachmentActivity.onAttachmentClick((ViewAttachmentActivity)this.target, view);
      }
   }
}
