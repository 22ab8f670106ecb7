package com.talbevel.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.R;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dbmodel.MapleActivitiesModel;
import com.talbevel.app.ui.CourseCreditInfoFragment;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.TalbevelCourseListFragment;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelAllActivitiesFragment;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.ui.list.CalendarViewHolder;
import app.ui.list.FilterItemViewHolder;
import model.CourseCreditItem;
import standin.StandInServer;

/** The rules of the adapters in com.talbevel.app.adapter that the screens rest on, one test a rule. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    @Test
    public void activityFilterStartsWithTheShownTypeTickedAndApplyKeepsOnlyTheTickedTypes() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Home home = LearnerHome.open(server);
            LearnerHome.click(LearnerHome.shown(home).requireView(), home.getString(R.string.page_noti_title)); // the pages tile
            TalbevelAllActivitiesFragment activities = (TalbevelAllActivitiesFragment) LearnerHome.shown(home);
            LearnerHome.tap(ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderEventList)); // the filter icon
            Fragment filter = LearnerHome.shown(home);
            RecyclerView types = filter.requireView().findViewById(R.id.rvActivityTypes);
            ActivityTypeFilterAdapter adapter = (ActivityTypeFilterAdapter) types.getAdapter();

            CheckBox page = typeBox(types, adapter, "page"), quiz = typeBox(types, adapter, "quiz");
            assertTrue(page.isChecked());
            assertFalse(quiz.isChecked());
            LearnerHome.tap(page);
            LearnerHome.tap(quiz);
            LearnerHome.tap(filter.requireView().findViewById(R.id.btnApply));

            String texts = LearnerHome.texts(LearnerHome.shown(home).requireView());
            assertTrue(texts, texts.contains("Values quiz"));
            assertFalse(texts, texts.contains("Agile manifesto"));
        } finally {
            server.stop();
        }
    }

    private static CheckBox typeBox(RecyclerView types, ActivityTypeFilterAdapter adapter, String type) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (type.equals(adapter.getItems().get(i).getType())) {
                return ((FilterItemViewHolder) types.findViewHolderForAdapterPosition(i)).binding.cbAssign;
            }
        }
        throw new AssertionError("no row for " + type);
    }

    @Test
    public void upcomingListShowsADayHeaderOnlyOnTheFirstRowOfEachDay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityListAdapter adapter = new ActivityListAdapter(0xFF1565C0); // as EventListFragment lists the upcoming activities
        List<MapleActivitiesModel> upcoming = new ArrayList<>();
        for (String end : new String[]{"1767268800", "1767272400", "1767355200"}) { // 1 Jan 12:00, 13:00, 2 Jan 12:00 UTC
            MapleActivitiesModel activityRow = new MapleActivitiesModel();
            activityRow.setType("page");
            activityRow.setEndDate(end);
            upcoming.add(activityRow);
        }
        adapter.setItems(upcoming);

        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        List<Integer> headers = new ArrayList<>();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            for (int i = 0; i < upcoming.size(); i++) {
                CalendarViewHolder row = (CalendarViewHolder) adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(row, i);
                headers.add(row.getBinding().llcDate.getVisibility());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE, View.VISIBLE), headers);
    }

    /** The learner's course list screen, with the two enrolled courses of the stand-in's seed. */
    private static TalbevelCourseListFragment courseList(StandInServer server) throws Exception {
        Home home = LearnerHome.open(server);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.actionMyCourses);
        return (TalbevelCourseListFragment) LearnerHome.shown(home);
    }

    private static List<String> shown(TalbevelCourseListFragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.listViewCourse);
        CourseFormatAdapter adapter = (CourseFormatAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CourseListDTO course = adapter.getCourses().get(i);
            rows.add(adapter.getItemViewType(i) == 1 ? "label " + course.getCourseTypeName() : course.getCourseFullName());
        }
        return rows;
    }

    @Test
    public void courseSearchKeepsTheCoursesWhoseNameHoldsTheTextInAnyCase() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            TalbevelCourseListFragment screen = courseList(server);
            EditText search = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchView)
                    .findViewById(androidx.appcompat.R.id.search_src_text);

            search.setText("DEVOPS");
            assertEquals(Arrays.asList("DevOps Basics"), shown(screen));
            search.setText("");
            assertEquals(2, shown(screen).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void courseListGroupsPackagesFirstAndLabelsTheSinglesOnlyBesidePackages() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            TalbevelCourseListFragment screen = courseList(server);
            CourseListDTO single = course("Agile Foundations", "topics"), bundle = course("DevOps Path", "package");

            screen.createCourseListView(Arrays.asList(single, bundle));
            assertEquals(Arrays.asList("label " + screen.getString(R.string.s_Packages), "DevOps Path",
                    "label " + screen.getString(R.string.s_Singles), "Agile Foundations"), shown(screen));
            screen.createCourseListView(Arrays.asList(single));
            assertEquals(Arrays.asList("Agile Foundations"), shown(screen));
        } finally {
            server.stop();
        }
    }

    private static CourseListDTO course(String name, String format) {
        CourseListDTO course = new CourseListDTO();
        course.setCourseFullName(name);
        course.setCourseFormatType(format);
        return course;
    }

    @Test
    public void gradesListShowsTheLearnersOwnGradesThenTheTutorsEachUnderItsHeader() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Home home = LearnerHome.open(server);
            DBAdapter.getDatabase().delete("user_course_grade_report", null, null); // these rows in place of what the sync stored
            for (String[] row : new String[][]{{"Agile Foundations", "90", "student"}, {"Mentoring", "70", "editingteacher"},
                    {"DevOps Basics", "40", "student"}}) { // as TalbevelUserGradeReportSyncService stores them
                ContentValues values = new ContentValues();
                values.put("course_name", row[0]);
                values.put("grade", row[1]);
                values.put("role", row[2]);
                DBAdapter.getDatabase().insert("user_course_grade_report", null, values);
            }
            Bundle parameters = new Bundle();
            parameters.putString("item_type", "grade"); // as MapleUserInfoFragment opens the grades
            ApplicationUtil.replaceFragmentWithBackstack(CourseCreditInfoFragment.newInstance(CourseCreditInfoFragment.class.getName(), parameters));
            RecyclerView list = LearnerHome.shown(home).requireView().findViewById(R.id.rvCourseCreditPoint);

            CourseCreditListAdapter adapter = (CourseCreditListAdapter) list.getAdapter();
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                CourseCreditItem item = adapter.getItems().get(i);
                rows.add(adapter.getItemViewType(i) == 1 ? "header " + item.getCourseTypeName() : item.getCourseName());
            }
            assertEquals(Arrays.asList("header " + home.getString(R.string.my_assignment), "Agile Foundations", "DevOps Basics",
                    "header " + home.getString(R.string.my_tutor_assessment), "Mentoring"), rows);
        } finally {
            server.stop();
        }
    }
}
