package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.R;
import com.talbevel.app.manager.CourseDownloadManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The bottom bar's courses item lists the learner's enrolled courses; a card opens its topics. */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void coursesItemListsTheEnrolledCourses() throws Exception {
        Home home = LearnerHome.open(server);
        BottomNavigationView bottomBar = home.findViewById(R.id.bottom_navigation);

        LearnerHome.tap(home.findViewById(R.id.actionMyCourses));
        Fragment shown = LearnerHome.shown(home);

        assertTrue(String.valueOf(shown), shown instanceof TalbevelCourseListFragment);
        assertFalse(bottomBar.getMenu().findItem(R.id.actionMyCourses).isEnabled()); // the list marks its own tab
        String texts = LearnerHome.texts(shown.requireView());
        assertTrue(texts, texts.contains("Agile Foundations"));
        assertTrue(texts, texts.contains("DevOps Basics"));
        LearnerHome.tap(shown.requireView().findViewById(R.id.ivOption)); // a course card's completion criteria icon
        LearnerHome.shown(home);
        assertTrue(shown.getChildFragmentManager().findFragmentByTag("courseBottomSheet") != null);

        LearnerHome.click(shown.requireView(), "DevOps Basics");
        shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof MapleTopicListingFragment);
        texts = LearnerHome.texts(shown.requireView());
        assertTrue(texts, texts.contains("Build pipelines"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the session list lies below the list's empty-state panels
    public void aSessionRowOpensTheSessionsDetails() throws Exception {
        Home home = LearnerHome.open(server);
        ApplicationUtil.openClass(SessionFormatCourse.newInstance("FromWelcome", null), home); // as the conference welcome screen opens it
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
        Fragment details = LearnerHome.shown(home);
        assertTrue(String.valueOf(details), details instanceof TalbevelConferenceEventDetailFragment);
        assertTrue(LearnerHome.texts(details.requireView()).contains("Agile Foundations")); // the tapped session's details
    }

    @Test
    public void theCourseListStaysTheDownloadListener() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerHome.tap(home.findViewById(R.id.actionMyCourses));
        Fragment shown = LearnerHome.shown(home);
        assertTrue(LearnerHome.texts(shown.requireView()).contains("Agile Foundations")); // the list is built
        assertSame(shown, CourseDownloadManager.Companion.getInstance().getCourseDownloadListener()); // a finished download reaches the list
    }

    @Test
    public void theOlderCourseListsHoldTheEnrolledCourses() throws Exception {
        Home home = LearnerHome.open(server);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.talbevel.app.bean.CourseListDTO course : new com.talbevel.app.entities.CoursesEntity(home).getAllCoursesList(home, false)) {
            names.add(course.getCourseFullName() + " " + course.getNoOfTopic() + " " + course.getUserCourseEnrolStartDate()); // the enrolment start each row shows
        }
        java.util.Collections.sort(names);
        assertEquals(java.util.Arrays.asList("Agile Foundations 2 1735689600", "DevOps Basics 1 1735689600"), names);
    }

    @Test
    public void aSearchThatMatchesNoCourseSaysSo() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerHome.tap(home.findViewById(R.id.actionMyCourses));
        View list = LearnerHome.shown(home).requireView();

        View searchView = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchView);
        LearnerHome.tap(ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain)); // the tool bar's search icon
        EditText field = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        assertTrue(field.isShown());
        field.setText("Kubernetes");
        assertEquals(home.getString(R.string.no_results_found), ((TextView) list.findViewById(R.id.liststatustxt)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.listViewCourse).getVisibility());
    }
}
