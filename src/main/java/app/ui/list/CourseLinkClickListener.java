/*
 * Handles a click that uses the course currently selected in the adapter as a link. A blank
 * selection is reported with an alert; otherwise the course id and name are encoded into a link
 * string, handed on in a bundle through ApplicationUtil, and the fragment back stack is popped.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import com.talbevel.app.ui.TalbevelCourseListActivity;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

public final class CourseLinkClickListener implements View.OnClickListener {
    public final CourseListAdapter3 controller;

    public CourseLinkClickListener(CourseListAdapter3 courseListAdapter) {
        this.controller = courseListAdapter;
    }

    @Override
    public final void onClick(View view) {
        CourseListAdapter3 courseListAdapter = this.controller;
        // A null or empty id stops here with the blank-course alert, leaving courseLink and the
        // reference-link flag unchanged.
        if (courseListAdapter.selectedCourseId == null || courseListAdapter.selectedCourseId.equals("")) {
            TalbevelCourseListActivity talbevelCourseListActivity = courseListAdapter.activity;
            talbevelCourseListActivity.displayBlankAlertMessage(talbevelCourseListActivity.getActivity().getResources().getString(R.string.blank_course));
            return;
        }
        ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
        // For id 42 and name Math this yields
        // "[entity:Course##entityid:42##name:Math##extraparams:]"; a null name is appended as
        // "null".
        courseListAdapter.courseLink = new StringBuilder("[entity:Course##entityid:").append(courseListAdapter.selectedCourseId).append("##name:").append(courseListAdapter.selectedCourseName).append("##extraparams:]").toString();
        Bundle bundle = new Bundle();
        bundle.putString("string_key", courseListAdapter.courseLink);
        ApplicationUtil.getInstance().setBundleInfo(bundle);
        ApplicationUtil.getFragmentManager().popBackStack();
    }
}
