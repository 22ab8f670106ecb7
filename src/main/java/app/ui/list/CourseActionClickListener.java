/*
 * Click handler for course list rows. It either opens the course detail screen or hands the course
 * to an enroll callback on the adapter. It reads the adapter's courses list and context at click
 * time, so it reflects the list the adapter holds then, not when the listener was created.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelConferenceEventDetailFragment;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationUtil;

/**
 * Type 0 opens the course's detail screen with a course bundle; any other type passes the course at position to onEnrollClick.
 */
public final class CourseActionClickListener
        implements View.OnClickListener {
    public final CourseListAdapter2 adapter;
    /**
     * 0 selects navigation to the detail screen, and every other value selects the enroll
     * callback.
     */
    public final int actionType;
    public final int position;

    public CourseActionClickListener(CourseListAdapter2 adapter, int position, int type) {
        this.actionType = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            default: {
                CourseListAdapter2 adapter3 = this.adapter;
                // Uses the stored position, unlike the detail branch, which indexes the courses
                // list by the clicked view's id.
                adapter3.durationView.onEnrollClick((CourseListDTO) adapter3.courses.get(this.position));
                return;
            }
            case 0: {
                Bundle bundle;
                CourseListAdapter2 adapter = this.adapter;
                // The course is looked up by the clicked view's id in both branches
                if (((CourseListDTO) adapter.courses.get(v.getId())).getIsSubscribed() != null
                        && ((CourseListDTO) adapter.courses.get(v.getId())).getIsSubscribed().equals("1")) {
                    int t = v.getId();
                    String serverId = ((CourseListDTO) adapter.courses.get(t)).getCourseId();
                    String name = ((CourseListDTO) adapter.courses.get(t)).getCourseFullName();
                    // The "courserIdString" key is used exactly as spelled, so readers of this
                    // bundle must use the same key.
                    bundle = UiHelper.createBundle("courserIdString", serverId, "courseName", name);
                    bundle.putString(ApplicationUtil.PREVIOUS_FRAGMENT, "TalbevelCourseList");
                } else {
                    // Both branches build the same keys: course id, full name and previous
                    // fragment "TalbevelCourseList".
                    CourseListDTO course = (CourseListDTO) adapter.courses.get(this.position);
                    int t = v.getId();
                    String courseId = ((CourseListDTO) adapter.courses.get(t)).getCourseId();
                    String courseName = ((CourseListDTO) adapter.courses.get(t)).getCourseFullName();
                    bundle = UiHelper.createBundle("courserIdString", courseId, "courseName", courseName);
                    bundle.putString(ApplicationUtil.PREVIOUS_FRAGMENT, "TalbevelCourseList");
                }
                // adapter.context is cast to AppCompatActivity, so a context that is not an
                // activity throws ClassCastException here before the detail fragment opens.
                ApplicationUtil.openClass(TalbevelConferenceEventDetailFragment.newInstance(TalbevelConferenceEventDetailFragment.class.getName(), bundle), (AppCompatActivity) adapter.context);
                return;
            }
        }
    }
}
