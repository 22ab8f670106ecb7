package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.sync.PendingSyncUploader;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * The learner sees an assignment's grade and the tutor's comment, writes the answer
 * offline (kept in assignment_submit) and the pending uploader sends it once the device is online.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignmentJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logIn() throws Exception {
        SyncEventManager.reset(); // this case's sync, not an earlier case's manager
        server = StandInServer.start(0);
        home = AppStart.toHome().get();
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        // the assignment, its online-text and file settings and the learner's row of it come with the sync
        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(home, true);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM activities a JOIN activities_users au ON a.cmid = au.cmid"
                + " JOIN activities_config ac ON a.server_id = ac.assignment_server_id WHERE a.server_id = 51 AND au.user_id = '501'") == 1);
        long now = System.currentTimeMillis() / 1000;
        row("assignment_grade_detail", "assignment_server_id", "51", "userid", "501", "grade", "8", "gradedon", String.valueOf(now - 60),
                "gradedby", "Tomas Tutor", "feedbackcomment", "Add the scrum master", "mod_name", "assign");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gradeShownAnswerKeptOfflineThenUploaded() throws Exception {
        openAssignment();
        ExpandableListView groups = home.findViewById(R.id.lvExp);
        ExpandableListAdapter detail = groups.getExpandableListAdapter();
        View summary = detail.getGroupView(0, false, null, groups);
        assertEquals("Roles essay", ((TextView) summary.findViewById(R.id.txtAssignmentName)).getText().toString());
        View grade = detail.getChildView(detail.getGroupCount() - 1, 0, true, null, groups);
        assertEquals("Tomas Tutor", ((TextView) grade.findViewById(R.id.tv_grade_by)).getText().toString());

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        LearnerHome.tap(home.findViewById(R.id.btn_submit));
        AppStart.idle(home, 500);
        // the mistake: an empty answer is refused, kept nowhere and not sent
        LearnerHome.tap(home.findViewById(R.id.btnSubmit));
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.label_please_enter_text_snackbar_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM assignment_submit"));
        ((EditText) home.findViewById(R.id.etEditText)).setText("Product owner, developers, scrum master");
        LearnerHome.tap(home.findViewById(R.id.btnSubmit));
        AppStart.idle(home, 300);
        LearnerHome.tap(home.getSupportFragmentManager().findFragmentByTag("submitassignmentconfirmation").requireView()
                .findViewById(R.id.ivLeftBtn));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM assignment_submit WHERE server_id = 51 AND status = '0'") == 1);
        assertEquals(0, server.table("assign_submissions").size());
        // the saved dialog says so, and its OK goes back to the assignment's details
        AppStart.idle(home, 500);
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(saved.isShowing());
        LearnerHome.tap(saved.findViewById(R.id.btn_dialog_yes));
        AppStart.idle(home, 300);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelAssignmentDetailGradeList);

        // a file kept with the answer, as the screen keeps a picked one: in the submission folder, named in the row
        File file = new File(ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "submission", "roles.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "Product owner, developers, scrum master".getBytes(StandardCharsets.UTF_8));
        DBAdapter.getDatabase().execSQL("UPDATE assignment_submit SET file_name = 'roles.pdf|||' WHERE server_id = 51");

        shadowOf(network).setActiveNetworkInfo(online);
        PendingSyncUploader.uploadPendingAssignments(home);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM assignment_submit WHERE server_id = 51 AND status = '1'") == 1);
        JsonObject sent = server.table("assign_submissions").get(0).getAsJsonObject();
        assertEquals("Product owner, developers, scrum master", sent.get("onlinetext").getAsString());
        assertEquals("51", sent.get("assignid").getAsString());
        // the file was uploaded first, and the submission names its item id
        JsonObject upload = server.table("uploads").get(0).getAsJsonObject();
        assertEquals("roles.pdf", upload.get("fileName 0").getAsString());
        assertEquals(upload.get("id").getAsString(), sent.get("filemanagerid").getAsString());
    }

    @Test
    public void aSubmittedFileShowsInTheFileSection() throws Exception {
        DBAdapter.getDatabase().execSQL("UPDATE activities_config SET is_file_type = '1' WHERE assignment_server_id = 51");
        row("assignment_submit", "server_id", "51", "file_name", "roles.pdf", "available_time", "1736000000", "mod_name", "assign", "status", "1");
        openAssignment();
        ExpandableListView groups = home.findViewById(R.id.lvExp);
        boolean shown = false; // the file section, opened as a user opens it, lists the file
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount() && !shown; i++) {
            groups.expandGroup(i); // (which closes the one open before)
            LearnerHome.shown(home);
            shown = LearnerHome.texts(groups).contains("roles.pdf");
        }
        assertTrue(LearnerHome.texts(groups), shown);
    }

    @Test
    public void aGradedSubmissionOnTheServerShowsSubmittedWithItsText() throws Exception {
        LearnerSession.waitFor(() -> !ApplicationConstantBase.SYNC_FLAG);
        server.table("assign_grades").add(JsonParser.parseString("{\"id\": \"51\", \"submissions\": [{\"assignment_server_id\": \"51\","
                + " \"userid\": \"501\", \"submissionstatus\": \"submitted\", \"gradingstatus\": \"graded\", \"submitid\": \"77\","
                + " \"onlinetext\": \"Product owner, developers, scrum master\", \"mod_name\": \"assign\"}]}"));
        SyncServiceCaller.getInstance().startAssignmentGradeDataSync(home, "11", true); // as the grade's push starts it
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM assignment_submit WHERE server_id = 51 AND submit_id = '77'") == 1);

        openAssignment();
        ExpandableListView groups = home.findViewById(R.id.lvExp);
        View summary = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        assertEquals(home.getString(R.string.graded), ((TextView) summary.findViewById(R.id.catv_status)).getText().toString());
        boolean shown = false; // the online text section, opened as a user opens it, shows the text
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount() && !shown; i++) {
            groups.expandGroup(i);
            LearnerHome.shown(home);
            shown = LearnerHome.texts(groups).contains("Product owner, developers, scrum master");
        }
        assertTrue(LearnerHome.texts(groups), shown);
    }

    @Test
    public void aGradeWithDecimalsStillShowsTheSummary() throws Exception {
        // the learner's stored mark, as the LMS gives it with decimals
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM assignment_marks WHERE activity_server_id = '51'") == 1);
        DBAdapter.getDatabase().execSQL("UPDATE assignment_marks SET user_marks = 8.5 WHERE activity_server_id = '51'");
        openAssignment();
        ExpandableListView groups = home.findViewById(R.id.lvExp);
        View summary = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        assertEquals("Roles essay", ((TextView) summary.findViewById(R.id.txtAssignmentName)).getText().toString());
        assertEquals(home.getString(R.string.not_submitted), ((TextView) summary.findViewById(R.id.catv_status)).getText().toString());
    }

    @Test
    public void anAssignmentWithNoFileLimitOpensThePicker() throws Exception {
        // files are asked for, with no limit on their number
        DBAdapter.getDatabase().execSQL("UPDATE activities_config SET is_file_type = '1', max_file_submissions = '0' WHERE assignment_server_id = 51");
        openAssignment();
        LearnerHome.tap(home.findViewById(R.id.btn_submit));
        AppStart.idle(home, 500);
        LearnerHome.shown(home);
        LearnerHome.tap(home.findViewById(R.id.rv_uploaded_file_list).findViewById(R.id.cl_layout)); // the add-file row
        AppStart.idle(home, 300);
        android.content.Intent picker = shadowOf(home).getNextStartedActivity();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), picker != null && android.content.Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
    }

    private void openAssignment() throws InterruptedException {
        Bundle assignment = new Bundle();
        assignment.putString("cmId", "1003");
        assignment.putString("topic_id", "102");
        assignment.putString("activity_id", "51");
        assignment.putString("type", "assign");
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelAssignmentDetailGradeList.newInstance("1001", assignment));
        AppStart.idle(home, 1000);
    }

    private static void row(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        DBAdapter.getDatabase().insert(table, null, values);
    }
}
