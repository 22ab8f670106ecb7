package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talbevel.app.R;
import com.talbevel.app.bean.SearchArrDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.UiThreadPool;
import app.ui.list.SearchResultAdapter;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * After a sync, the global search finds the course, and the course catalog lists the
 * organisation's courses with their enrol page; bookmarks, notes and attendance (mine, marked on
 * the teacher's WiFi, and the common attendance by security code).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCatalogJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logInAndSync() throws Exception {
        server = StandInServer.start(0);
        LearnerSession.logInAndSync(ApplicationProvider.getApplicationContext(), server); // a fresh database each case
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course WHERE full_name = 'Agile Foundations'") == 1);
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        SyncEventManager.reset(); // the next case's screens alone hear the services' events, not this case's
    }

    @Test
    public void globalSearchGroupsTheMatchingCourse() {
        MapleDashboardScreen.handleClick(home.findViewById(R.id.fragment_container)); // the toolbar's search button
        LearnerSession.waitFor(() -> home.findViewById(R.id.listSearchFiles) != null);
        EditText box = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.tie_search);
        box.setText("Foundations");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.listSearchFiles);
        LearnerSession.waitFor(() -> ((SearchResultAdapter) results.getAdapter()).getItems() != null);
        List<String> labels = new ArrayList<>();
        for (SearchArrDTO item : ((SearchResultAdapter) results.getAdapter()).getItems()) {
            labels.add(item.getSearchType() + ":" + item.getLabel());
        }
        assertEquals(2, labels.size()); // the "Courses" header and the course
        assertTrue(labels.toString(), labels.get(1).endsWith(":course"));
        ShadowLooper.idleMainLooper();
        assertTrue(LearnerHome.texts(results), LearnerHome.texts(results).startsWith(home.getString(R.string.courses) + "\n")); // the header reads

        // a tap on the found course opens its topics
        LearnerHome.click(results, "Agile Foundations");
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MapleTopicListingFragment);
    }

    @Test
    public void catalogOffersTheLearnersCourseAndEnrolInAnotherOpensTheEnrolPage() throws Exception {
        server.table("enrolments").remove(1); // the learner has since left DevOps Basics
        LearnerHome.openFromDrawer(home, "Course catalog");
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.listcourse);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView courses = home.findViewById(R.id.listcourse);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button drops taps within CLICK_TIME of the clock's start
        String texts = LearnerHome.texts(courses); // Agile Foundations, a quarter done, and DevOps Basics
        assertTrue(texts, texts.matches("(?s).*Agile Foundations\n.*Resume\n.*DevOps Basics\n.*Enrol me\n.*"));
        LearnerHome.click(courses, "Enrol me");
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelExternalWebViewPage);
    }

    @Test
    public void theEnrolPageStaysOnALinkToAnotherCourseWhoseIdStartsTheSame() throws Exception {
        server.table("enrolments").remove(1); // the learner has since left DevOps Basics (course 12)
        LearnerHome.openFromDrawer(home, "Course catalog");
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.listcourse);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button drops taps within CLICK_TIME of the clock's start
        LearnerHome.click(home.findViewById(R.id.listcourse), "Enrol me");
        ShadowLooper.idleMainLooper();
        WebView page = home.findViewById(R.id.webViewRequest);
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(page, ApplicationConstantBase.SERVICE_URL + "/course/view.php?id=120"));
        assertEquals(View.VISIBLE, page.getVisibility()); // not hidden behind the enrolment's sync question
        assertTrue(client.shouldOverrideUrlLoading(page, ApplicationConstantBase.SERVICE_URL + "/course/index.php")); // the course index stays blocked
    }

    @Test
    public void theCatalogTitlesItselfAfterMarkAttendance() throws Exception {
        LearnerHome.openFromDrawer(home, "Mark attendance"); // its tool bar holds its title and a My attendance button
        LearnerHome.openFromDrawer(home, "Course catalog");
        String toolbar = LearnerHome.texts(ApplicationUtil.getInstance().getToolBar());
        assertTrue(toolbar, toolbar.contains("Course catalog") && !toolbar.contains("My Attendance"));
    }

    @Test
    public void bookmarkedTopicShowsInTheBookmarkList() throws Exception {
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
        RecyclerView topics = LearnerHome.shown(home).requireView().findViewById(R.id.topic_list_view);
        LearnerSession.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2);
        LearnerHome.tap(topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addToWatchListBtn));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM book_mark WHERE topic_id = 101"));

        ApplicationUtil.openTeacherStudentNavigationFragment(home, "BookMarkedListFragment", null);
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        String texts = LearnerHome.texts(LearnerHome.shown(home).requireView());
        assertTrue(texts, texts.contains("Why agile"));
    }

    @Test
    public void typedNoteIsStoredAndShown() throws Exception {
        Bundle notes = new Bundle();
        notes.putString("screenUIFor", "notes");
        notes.putString("courseIdString", "11");
        notes.putString("topicId", "101");
        notes.putString("courseNameString", "Agile Foundations");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelDiscussionsWindowActivity", notes);
        View window = LearnerHome.shown(home).requireView();
        ((EditText) window.findViewById(R.id.MessageText)).setText("Retro on Friday");
        LearnerHome.tap(window.findViewById(R.id.sendMesageButton));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM notes WHERE description = 'Retro on Friday' AND topic_id = 101") == 1);
        RecyclerView list = home.findViewById(R.id.teacher_notes_listing);
        LearnerSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(LearnerHome.texts(list).contains("Retro on Friday"));
        LearnerSession.waitFor(() -> server.table("notes").size() == 1); // the note's upload reached the server
        assertEquals("Retro on Friday", server.table("notes").get(0).getAsJsonObject().get("description").getAsString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the button's double-tap guard
        ((EditText) window.findViewById(R.id.MessageText)).setText("Demo on Monday"); // a second note lays out beside the first
        LearnerHome.tap(window.findViewById(R.id.sendMesageButton));
        LearnerSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(LearnerHome.texts(list).contains("Demo on Monday"));
    }

    @Test
    public void emptyNoteIsRefused() throws Exception {
        Bundle notes = new Bundle();
        notes.putString("screenUIFor", "notes");
        notes.putString("courseIdString", "11");
        notes.putString("topicId", "101");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelDiscussionsWindowActivity", notes);
        View window = LearnerHome.shown(home).requireView();
        ((EditText) window.findViewById(R.id.MessageText)).setText("   ");
        LearnerHome.tap(window.findViewById(R.id.sendMesageButton));
        assertEquals(home.getString(R.string.message_edit_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM notes WHERE trim(description) = ''"));
    }

    @Test
    public void myAttendanceShowsTodaysRecordFromTheServer() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("attendance_uninque_id", "601");
        record.addProperty("courseid", "11");
        record.addProperty("userid", "501");
        record.addProperty("attendance_datetime", String.valueOf(System.currentTimeMillis() / 1000));
        record.addProperty("attendanceStatus", "1");
        server.table("attendance").add(record);

        LearnerHome.openFromDrawer(home, "My attendance");
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student WHERE attendance_uninque_id = '601'") == 1);
        RecyclerView records = home.findViewById(R.id.attendanceRecycler);
        LearnerSession.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2); // the day's header and the record
        records.scrollToPosition(1);
        String texts = LearnerHome.texts(LearnerHome.shown(home).requireView());
        assertTrue(texts, texts.contains("Agile Foundations") && texts.contains(home.getString(R.string.present)));
    }

    @Test
    public void markPresentOnTheTeachersNetwork() throws Exception {
        openMarkAttendanceOnWifi("02:00:00:aa:bb:cc");
        assertEquals("Today: 09:30 AM", ((TextView) home.findViewById(R.id.markAttendacneHeaderText)).getText().toString()); // the learner's attendance time, as the LMS's user info sends it
        LearnerHome.tap(home.findViewById(R.id.btnPresentAttendance));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student WHERE attendance_uninque_id = '701' AND attendanceStatus = 1 AND sync_status = 'Y'") == 1);
        JsonObject sent = server.table("marked_attendance").get(0).getAsJsonObject();
        assertEquals("701", sent.get("att_uid").getAsString());
        assertEquals("02:00:00:aa:bb:cc", sent.get("wifi_bssid").getAsString());
    }

    @Test
    public void markPresentOnAnotherNetworkIsRefused() throws Exception {
        openMarkAttendanceOnWifi("02:00:00:11:22:33");
        LearnerHome.tap(home.findViewById(R.id.btnPresentAttendance));
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.talbevel_alert_wrong_network_to_send_attendance),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, server.table("marked_attendance").size());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student WHERE attendanceStatus = 1"));
    }

    private void openMarkAttendanceOnWifi(String bssid) throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setBSSID(bssid);
        Shadows.shadowOf(home.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        LearnerHome.openFromDrawer(home, "Mark attendance");
        LearnerSession.waitFor(() -> home.findViewById(R.id.attendanceCurrentStatus) != null // the open attendance has come
                && home.getString(R.string.attendacne_open_present).equals(((TextView) home.findViewById(R.id.attendanceCurrentStatus)).getText().toString()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button drops taps within CLICK_TIME of the clock's start
    }

    @Test
    public void commonAttendanceMarkedByCodeIsPushed() throws Exception {
        LearnerHome.openFromDrawer(home, "Common attendance"); // the user row holds the groups that the login stored
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // frames pass: the picked course's groups load
            Spinner groups = home.findViewById(R.id.group_spinner);
            return groups != null && groups.getSelectedItem() != null;
        });
        Spinner groups = home.findViewById(R.id.group_spinner);
        assertEquals(2, groups.getCount());
        assertEquals("Morning batch", groups.getItemAtPosition(0)); // the learner's group in course 11, as the LMS's user info sends it
        assertEquals(home.getString(R.string.common_attendance_no_group), groups.getItemAtPosition(1));
        EditText code = home.findViewById(R.id.securityCode);
        code.setText("12g");
        LearnerHome.tap(home.findViewById(R.id.mark_done));
        assertEquals(home.getString(R.string.please_enter_valid_security_code), String.valueOf(code.getError()));
        assertEquals(null, ShadowDialog.getLatestDialog());
        code.setText("ab12");
        LearnerHome.tap(home.findViewById(R.id.mark_done));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Morning batch", ((TextView) confirm.findViewById(R.id.groupId)).getText().toString());
        LearnerHome.tap(confirm.findViewById(R.id.doneBtn));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM common_attendance_detail WHERE security_code = 'ab12' AND group_server_id = '31' AND is_sync = '0'"));
        LearnerHome.tap(home.findViewById(R.id.push));
        LearnerSession.waitFor(() -> server.table("local_melimuattendance_save_attendance").size() == 1);
        JsonObject sent = JsonParser.parseString(server.table("local_melimuattendance_save_attendance").get(0).getAsJsonObject()
                .get("data").getAsString()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(sent.get("attendance_code").getAsString().startsWith("11_ab12_"));
        assertEquals("31", sent.get("group_id").getAsString());
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM common_attendance_detail WHERE is_sync = '1'") == 1);
    }

    @Test
    public void attendanceMarkedWhileAPushIsOnItsWayIsLeftForTheNextPush() throws Exception {
        LearnerHome.openFromDrawer(home, "Common attendance");
        LearnerSession.waitFor(() -> home.findViewById(R.id.push) != null && home.findViewById(R.id.push).isShown());
        String mark = "INSERT INTO common_attendance_detail (course_server_id, group_server_id, student_id, attendance_status,"
                + " attendance_code, security_code, attendance_time, created_date, is_sync) VALUES ('11', '31', '501', '1', ?, ?, ?, ?, '0')";
        DBAdapter.getDatabase().execSQL(mark, new Object[]{"11_ab12_1000", "ab12", "1000", "1000"});
        synchronized (server) { // the server answers the push only once the next code is marked
            LearnerHome.tap(home.findViewById(R.id.push));
            LearnerSession.waitFor(() -> UiThreadPool.instance != null && ((ThreadPoolExecutor) UiThreadPool.instance.executor).getActiveCount() > 0);
            DBAdapter.getDatabase().execSQL(mark, new Object[]{"11_cd34_2000", "cd34", "2000", "2000"});
        }
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM common_attendance_detail WHERE security_code = 'ab12' AND is_sync = '1'") == 1);
        assertEquals(1, server.table("local_melimuattendance_save_attendance").size());
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM common_attendance_detail WHERE security_code = 'cd34' AND is_sync = '0'"));
    }

    @Test
    public void myAttendanceListCountsItsShownRowsUntilAnotherRangesRowsAreSet() throws Exception {
        for (int daysAgo = 0; daysAgo < 2; daysAgo++) { // a record today and one yesterday
            JsonObject record = new JsonObject();
            record.addProperty("attendance_uninque_id", String.valueOf(610 + daysAgo));
            record.addProperty("courseid", "11");
            record.addProperty("userid", "501");
            record.addProperty("attendance_datetime", String.valueOf(System.currentTimeMillis() / 1000 - daysAgo * 86400L));
            record.addProperty("attendanceStatus", "1");
            server.table("attendance").add(record);
        }
        LearnerHome.openFromDrawer(home, "My attendance");
        RecyclerView records = home.findViewById(R.id.attendanceRecycler);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student") == 2
                && records.getAdapter() != null && records.getAdapter().getItemCount() == 2); // today's header and record
        LearnerHome.tap(home.findViewById(R.id.from_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE); // from yesterday: its rows are read off the main thread
        Thread.sleep(2000);
        assertEquals(2, records.getAdapter().getItemCount()); // meanwhile the list counts the rows it shows
        LearnerSession.waitFor(() -> records.getAdapter().getItemCount() == 4); // then both days' headers and records
    }

    @Test
    public void leavingMyAttendanceWhileACoursesRecordsAreReadKeepsTheAppRunning() throws Exception {
        LearnerHome.openFromDrawer(home, "My attendance");
        android.database.sqlite.SQLiteDatabase database = DBAdapter.getDatabase();
        database.beginTransaction(); // the records are read on a thread, which waits for the database meanwhile
        try {
            ((Spinner) home.findViewById(R.id.course_spinner)).setSelection(1); // Agile Foundations
            ShadowLooper.idleMainLooper();
            home.onBackPressed(); // the learner leaves before they come
            ShadowLooper.idleMainLooper();
        } finally {
            database.endTransaction();
        }
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(); // the records reach the screen that was left
        assertFalse(LearnerHome.shown(home) instanceof TalbevelMyAttendance);
    }

    @Test
    public void anEndDatePickedAfterTheStartPickerWasDismissedIsTheEndDate() throws Exception {
        LearnerHome.openFromDrawer(home, "My attendance");
        LearnerHome.tap(home.findViewById(R.id.from_date));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        start.onClick(start, DialogInterface.BUTTON_NEGATIVE); // the start picker dismissed
        LearnerHome.tap(home.findViewById(R.id.to_date));
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        end.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        end.onClick(end, DialogInterface.BUTTON_POSITIVE);
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(tomorrow.getTime()),
                ((TextView) home.findViewById(R.id.datetext_to)).getText().toString());
    }

    @Test
    public void myAttendanceShowsTheReasonOfARowScrolledIntoView() throws Exception {
        insertTodaysRecordsTheLastTwoWithAReason();
        LearnerHome.openFromDrawer(home, "My attendance");
        RecyclerView records = home.findViewById(R.id.attendanceRecycler);
        LearnerSession.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 23); // the day's header and its records
        assertScrollingToTheLastRecordsShowsTheirReason(records);
    }

    @Test
    public void aCoursesAttendanceShowsTheReasonOfARowScrolledIntoView() throws Exception {
        insertTodaysRecordsTheLastTwoWithAReason();
        LearnerHome.openFromDrawer(home, "My attendance");
        ((Spinner) home.findViewById(R.id.course_spinner)).setSelection(1); // Agile Foundations
        RecyclerView records = home.findViewById(R.id.attendanceRecycler);
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return records.getAdapter() != null && records.getAdapter().getItemCount() == 22; // the course's records, with no header
        });
        assertScrollingToTheLastRecordsShowsTheirReason(records);
    }

    /** Twenty attendance records of today without a reason, then two with one. */
    private static void insertTodaysRecordsTheLastTwoWithAReason() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        for (int i = 0; i < 22; i++) {
            DBAdapter.getDatabase().execSQL("INSERT INTO attendance_detail_student (attendance_uninque_id, courseid, attendance_datetime, attendanceStatus, reason)"
                    + " VALUES (?, '11', ?, '0', ?)", new Object[]{"r" + i, today.getTimeInMillis() / 1000 + 60 * (i + 1), i < 20 ? null : "Bus strike"});
        }
    }

    private static void assertScrollingToTheLastRecordsShowsTheirReason(RecyclerView records) {
        for (int i = 0; i < 200 && records.canScrollVertically(1); i++) {
            records.scrollBy(0, 60); // scrolled down to the last records, as a finger scrolls the list
            ShadowLooper.idleMainLooper();
        }
        assertTrue(LearnerHome.texts(records), LearnerHome.texts(records).contains("(Bus strike)"));
    }
}
