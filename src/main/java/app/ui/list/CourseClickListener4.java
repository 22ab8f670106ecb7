/*
 * Click handler for a course row in CourseListAdapter3 that routes by the course's paid flag and
 * format type. If the check of getIsPaid against "no" passes, the click is only logged.
 * Collaborative courses open either the topic list through the teacher/student navigation or the
 * forum list. Every other format, including null, goes to the adapter's openCourse with the
 * itemType captured at construction.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.uilib.TalbevelForumListActivity;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationUtil;

import java.util.List;

public final class CourseClickListener4 implements View.OnClickListener {
    public final CourseListAdapter3 adapter;
    public final int position;
    /**
     * Copied from the adapter's completionPercent when the listener is built, not at click time,
     * and later passed to openCourse.
     */
    public final int itemType;

    /**
     * The ItemViewHolder argument is accepted but not kept.
     */
    public CourseClickListener4(int position, ItemViewHolder itemViewHolder, CourseListAdapter3 courseListAdapter3) {
        this.adapter = courseListAdapter3;
        this.position = position;
        this.itemType = courseListAdapter3.completionPercent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CourseListAdapter3 courseListAdapter3 = this.adapter;
        List list = courseListAdapter3.courses;
        int i = this.position;
        if (((CourseListDTO) list.get(i)).getIsPaid() == "no") {
            courseListAdapter3.errorHandler.log("its free type course and containing pay or enroll button", "Procourselist");
            return;
        }
        String courseFormatType = ((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFormatType();
        int i2 = this.itemType;
        if (courseFormatType != null && ((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFormatType().equalsIgnoreCase("topicblocks")) {
            courseListAdapter3.openCourse(i2, view);
        } else if (((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFormatType() != null && ((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFormatType().equalsIgnoreCase("collaborative")) {
            Bundle createBundle = UiHelper.createBundle("courserIdString", ((CourseListDTO) list.get(i)).getCourseId(), "courseName", ((CourseListDTO) list.get(i)).getCourseFullName());
            createBundle.putString("courseformattype", ((CourseListDTO) list.get(i)).getCourseFormatType());
            createBundle.putString("fromActivty", "course");
            createBundle.putString(ApplicationUtil.PREVIOUS_FRAGMENT, "TalbevelCourseList");
            String str = courseListAdapter3.refLink;
            // A refLink of topicLink, notesLink or blockLink, in any letter case, opens the topic
            // list screen and returns before the forum is opened.
            if (str != null && (str.equalsIgnoreCase("topicLink") || str.equalsIgnoreCase("notesLink") || str.equalsIgnoreCase("blockLink"))) {
                createBundle.putString("refrenceLinkActivty", str);
                createBundle.putString("fromLinkActivity", "topicLink");
                ApplicationUtil.openTeacherStudentNavigationFragmentFinish(courseListAdapter3.context, "TalbevelTopicListActivity", createBundle);
                return;
            }
            // Without a matching refLink, the forum list opens through openClassNotAdded, with
            // TalbevelCourseList given as the previous screen.
            ApplicationUtil.openClassNotAdded(TalbevelForumListActivity.newInstance(TalbevelForumListActivity.class.getName(), createBundle), "TalbevelCourseList", createBundle);
        } else if (((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFormatType() != null && ((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFormatType().equalsIgnoreCase("topics")) {
            courseListAdapter3.openCourse(i2, view);
        } else {
            courseListAdapter3.openCourse(i2, view);
        }
    }
}
