package app.ui.list;

import android.os.Bundle;
import android.view.View;

import com.talbevel.app.ui.TalbevelCourseListActivity;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

/**
 * Opens the course identified by the adapter's current courseId and courseName.
 */
public final class CourseLinkClickListener implements View.OnClickListener {
    public final CourseListAdapter controller;

    public CourseLinkClickListener(CourseListAdapter courseListAdapter) {
        this.controller = courseListAdapter;
    }

    @Override
    public final void onClick(View view) {
        CourseListAdapter courseListAdapter = this.controller;
        // A null or empty courseId shows the blank-course alert and returns before any link is
        // built.
        if (courseListAdapter.courseId == null || courseListAdapter.courseId.equals("")) {
            TalbevelCourseListActivity talbevelCourseListActivity = courseListAdapter.activity;
            talbevelCourseListActivity.displayBlankAlertMessage(talbevelCourseListActivity.getActivity().getResources().getString(R.string.blank_course));
            return;
        }
        ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
        // The link is built from "[entity:Course##entityid:", the id, "##name:", the name and
        // "##extraparams:]", in that order.
        courseListAdapter.courseLink = StringBuilderHelper.appendAndBuild(new StringBuilder("[entity:Course##entityid:").append(courseListAdapter.courseId).append("##name:"), courseListAdapter.courseName, "##extraparams:]");
        Bundle bundle = new Bundle();
        bundle.putString("string_key", courseListAdapter.courseLink);
        ApplicationUtil.getInstance().setBundleInfo(bundle);
        ApplicationUtil.getFragmentManager().S(-1, 1, courseListAdapter.arguments.getString(courseListAdapter.context.getResources().getString(R.string.angelfragmentid)));
    }
}
