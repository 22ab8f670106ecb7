/*
 * Handles a tap on a course row by reading the CourseListDTO at the holder's current adapter
 * position and opening a screen with a Bundle built from it. For type 1, a refLink of "courseLink"
 * (any case) makes the tap do nothing. Any other refLink, null included, builds a full bundle and
 * routes through one of two ApplicationUtil openers, chosen by refLink. Type 0 and every other
 * value replace the screen with TalbevelInviteStudentRepresentative, passing id, full name and
 * short name. Every branch reads holder.adapter, so it must be set before a click.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelInviteStudentRepresentative;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationUtil;

/**
 * Shared click listener for course items (holder.adapter.courses[position], adapterPosition)
 * Type:
 *  0 = invite student representative
 *  1 = open topic list
 *  other = invite student representative
 */
public final class CourseItemClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and checked on every click, so one listener instance always takes the
     * same branch.
     */
    public final int type;
    public final ItemViewHolder holder;

    public CourseItemClickListener(ItemViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                ItemViewHolder holder = this.holder;
                // The position is read at click time rather than at bind time, so it follows the
                // row after items above it are inserted or removed.
                int adapterPos = holder.getAdapterPosition();
                CourseListAdapter3 adapter = holder.adapter;
                java.lang.String refLink = adapter.refLink;
                // A null refLink fails the inner test and so still proceeds; only "courseLink", in
                // any letter case, skips the whole branch.
                if (!(refLink != null && refLink.equalsIgnoreCase("courseLink"))) {
                    java.util.List courses = adapter.courses;
// All three reads use the same index, so course, top and courseObj refer to one DTO.
com.talbevel.app.bean.CourseListDTO course = (com.talbevel.app.bean.CourseListDTO) courses.get(adapterPos);
com.talbevel.app.bean.CourseListDTO top = (com.talbevel.app.bean.CourseListDTO) courses.get(adapterPos);
com.talbevel.app.bean.CourseListDTO courseObj = (com.talbevel.app.bean.CourseListDTO) courses.get(adapterPos);

String positionId = course.getCourseId();
String themeName = top.getCourseFullName();
android.os.Bundle newBundle = UiHelper.createBundle("courserIdString", positionId, "courseName", themeName);
// Concatenating with "" stores completionPercent in its string form, so the receiver reads it with
// getString.
newBundle.putString("topicCompletion", "" + adapter.completionPercent);
newBundle.putString("startdate", courseObj.getUserCourseEnrolStartDate());
newBundle.putString("enddate", courseObj.getUserCourseEnrolEndDate());
newBundle.putString("fromActivty", "course");
java.lang.String refLink2 = adapter.refLink;
newBundle.putString("refrenceLinkActivty", refLink2);
                    // A null teacher and an empty teacher both store "", so the key is present in
                    // every bundle this branch builds.
                    if (courseObj.getTeacher() != null && !courseObj.getTeacher().equalsIgnoreCase("")) {
newBundle.putString("teacherName", courseObj.getTeacher());
                    } else newBundle.putString("teacherName", "");
                    if (courseObj.getCourseData() != null) {
// The key is added only when course data is non-null, so a reader must handle its absence.
newBundle.putStringArray("accessDate", courseObj.getCourseData());
                    }
newBundle.putString(ApplicationUtil.PREVIOUS_FRAGMENT, "TalbevelCourseList");
                    // topicLink, notesLink and blockLink (any case) take the navigation path and
                    // are tagged "topicLink". Everything else, including null, goes to
                    // openClassNotAdded with a new TalbevelTopicListActivity instance.
                    if (refLink2 != null && (refLink2.equalsIgnoreCase("topicLink") || refLink2.equalsIgnoreCase("notesLink") || refLink2.equalsIgnoreCase("blockLink"))) {
                        newBundle.putString("fromLinkActivity", "topicLink");

                        ApplicationUtil.openTeacherStudentNavigationFragmentFinish(adapter.context, "TalbevelTopicListActivity", newBundle);
                    } else {
                        ApplicationUtil.openClassNotAdded(com.talbevel.app.ui.TalbevelTopicListActivity.newInstance(com.talbevel.app.ui.TalbevelTopicListActivity.class.getName(), newBundle), "TalbevelCourseList", newBundle);
                    }
                }
                break;
            }
            // This case and the default branch build the same three-key bundle and open the same
            // screen.
            case 0: {
                Bundle bundle = new Bundle();
                ItemViewHolder holder = this.holder;
                int position = holder.getAdapterPosition();
                // Each key repeats the list lookup at the same position, so all three values come
                // from one course.
                bundle.putString("courseServerId", ((CourseListDTO) holder.adapter.courses.get(position)).getCourseId());
                bundle.putString("courseName", ((CourseListDTO) holder.adapter.courses.get(position)).getCourseFullName());
                bundle.putString("courseShortName", ((CourseListDTO) holder.adapter.courses.get(position)).getCourseShortName());
                ApplicationUtil.openClassReplace(TalbevelInviteStudentRepresentative.newInstance(TalbevelInviteStudentRepresentative.class.getName(), bundle));

                break;
            }
            default: {
                Bundle bundle = new Bundle();
                ItemViewHolder holder = this.holder;
                int position = holder.getAdapterPosition();
                bundle.putString("courseServerId", ((CourseListDTO) holder.adapter.courses.get(position)).getCourseId());
                bundle.putString("courseName", ((CourseListDTO) holder.adapter.courses.get(position)).getCourseFullName());
                bundle.putString("courseShortName", ((CourseListDTO) holder.adapter.courses.get(position)).getCourseShortName());
                ApplicationUtil.openClassReplace(TalbevelInviteStudentRepresentative.newInstance(TalbevelInviteStudentRepresentative.class.getName(), bundle));

                break;
            }
        }
    }
}
