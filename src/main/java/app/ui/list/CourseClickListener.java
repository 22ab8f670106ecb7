/*
 * Handles clicks on a course row; action 0 chooses between opening the course's topic list and
 * enrolment, while any other action always goes to the adapter's enrol callback.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.ui.TalbevelTopicListActivity;
import com.talbevel.app.util.ApplicationUtil;

public final class CourseClickListener implements View.OnClickListener {
   public final int action;
   public final AnimatedItemViewHolder holder;
   public final ProfessionalCourseDTO course;

   public CourseClickListener(AnimatedItemViewHolder holder, ProfessionalCourseDTO course, int action) {
      this.action = action;
      this.holder = holder;
      this.course = course;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            ProfessionalCourseDTO course = this.course;
            // Paid means "yes" and enrolled means "true", both ignoring case; getIs_paid must not
            // return null, and getIs_enrolled is read only for paid courses because &&
            // short-circuits.
            boolean isPaid = course.getIs_paid().equalsIgnoreCase("yes");
            AnimatedItemViewHolder holder = this.holder;
            // a paid course the user is enrolled in opens its topics, anything else goes to enrolment
            if (isPaid && course.getIs_enrolled().equalsIgnoreCase("true")) {
               Bundle bundle = new Bundle();
               bundle.putString("courserIdString", course.getCourseid());
               bundle.putString("fromActivty", "course");
               // The topic list gets the course id and a "course" origin; the adapter's context
               // must be an AppCompatActivity or the cast throws.
               ApplicationUtil.openClass(TalbevelTopicListActivity.newInstance(TalbevelTopicListActivity.class
                     .getName(), bundle), (AppCompatActivity) holder.adapter.context);
            } else {
               holder.adapter.callback.onEnrollClick(course);
            }
            return;
         }
         default:
            this.holder.adapter.callback.onEnrollClick(this.course);
            return;
      }
   }
}
