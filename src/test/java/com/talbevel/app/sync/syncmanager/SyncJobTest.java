package com.talbevel.app.sync.syncmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.talbevel.app.R;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelSyncSummary;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.sync.PendingSyncUploader;
import standin.LearnerSession;
import standin.StandInServer;

import java.util.concurrent.locks.LockSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sync and the licence ping against the stand-in server: the learner logs in through
 * LoginService, is stored as the login screen stores it, and the app's own sync machinery does the
 * rest.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    private static StandInServer server;
    private Context context;
    private LoginDTO learner;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        learner = LearnerSession.logIn(context, server, "learner", "learner-pass");
    }

    @Test
    public void fullSyncFillsTheTablesTheScreensRead() {
        assertEquals("success", learner.getStatus());
        assertEquals("501", ApplicationUtil.userId);
        // a chat room of a course on the server
        server.table("chat_rooms").add(JsonParser.parseString("{\"chatroom_id\": \"92\", \"course\": \"12\", \"name\": \"Pipeline chat\", \"chattime\": \"1736000000\"}"));
        // the tutor's grade of the learner's submitted essay
        server.table("assign_grades").add(JsonParser.parseString("{\"id\": \"51\", \"submissions\": [{\"assignment_server_id\": \"51\","
                + " \"userid\": \"501\", \"submissionstatus\": \"submitted\", \"gradingstatus\": \"graded\", \"grade\": \"8\","
                + " \"gradedby\": \"Tomas Tutor\", \"gradedon\": \"1736000400\", \"mod_name\": \"assign\"}]}"));
        // an answer of the learner's survey that the server cannot read (a rating that is no number): the survey response call fails, and the sync still ends
        server.table("survey_answers").add(JsonParser.parseString("{\"userid\": \"501\", \"entityid\": \"82\", \"surveyID\": \"82\", \"string\": \"q5_3|#|x\"}"));
        ApplicationConstantBase.LICENSE_FAIL = false;
        ContentValues url = new ContentValues(); // the licence ping goes to this test's central stand-in
        url.put("value", server.baseUrl() + "/central_server_info.php");
        DBAdapter.getDatabase().update("configuration", url, "key = ?", new String[]{"central_server_url"});

        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(context, true);

        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course_user WHERE user_id = '501'") == 2
                && LearnerSession.count("SELECT COUNT(*) FROM maple_topic WHERE courseid = '11'") == 2
                && LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE course_id = '11'") == 5);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM course WHERE full_name = 'Agile Foundations' AND teacher = 'Tomas Tutor'"));
        assertEquals("no score is stored as the text null", 0, LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE score = 'null'"));
        // the chain goes on past the assignments (their details) to badges, tickets, announcements and live classes
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM training_data WHERE training_name = 'Pipeline clinic'") == 1);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM activities WHERE topic_server_id = '102' AND sequence = '1'"
                + " AND server_id = 51 AND cmid = 1003 AND name = 'Roles essay'"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM activities_config WHERE assignment_server_id = 51"
                + " AND is_online_type = 1 AND is_file_type = 0 AND max_file_submissions = 2"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user_certificate WHERE certificate_id = '351' AND course_full_name = 'Agile Foundations'"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM award_and_achievement WHERE name = 'Scrum Starter' AND evidance LIKE '%first try%'"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE complain_id = '901'"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM maple_topic WHERE topicid = 101 AND summary = 'Values and principles'"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM announcements"));
        // the scorm list, assignment marks (the graded essay marked submitted) and quiz detail services store the learner's rows
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM scorm WHERE scorm_id = '81' AND courseid = 11") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM assignment_marks WHERE activity_server_id = '51' AND user_id = '501' AND user_marks = 8") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM activities_users WHERE server_id = 51 AND user_id = '501' AND is_submit = '1'") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM quiz WHERE quiz_server_id = '41' AND name = 'Values quiz'") == 1);
        // after the course topics their progress, after the topic resources the pages and each course's chat rooms
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM topic_user WHERE topic_server_id = 101 AND topic_completion = 50") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM page_list WHERE cmid = '1001'") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM chat_room WHERE chatroom_id = '92' AND course = '12'") == 1);
        // after the live classes, the course users of the learner's courses
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM participant WHERE participant_server_id = 501"
                + " AND course_server_id = 12 AND first_name = 'Lena' AND role = 'student'") == 1);
        // the tutor's discussion and its posts, then the sync ends
        LearnerSession.waitFor(() -> !ApplicationConstantBase.SYNC_FLAG);
        // the course users' step asked for the learner's courses and ended as done, not also as failed (the last step to end decides the run)
        assertEquals("success", SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList().get(ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL).getStatus());
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion WHERE server_discussion_id = 81 AND forum = 71 AND user_name = 'Tomas Tutor'"));
        assertEquals(2, LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE discussion = 81 AND from_user_id = 502"));
        // The quiz part ends with the question bank's questions, then the licence ping, which the stand-in refuses
        LearnerSession.waitFor(() -> ApplicationConstantBase.LICENSE_FAIL);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM question WHERE quiz_id = 0 AND category_id = '7' AND q_server_id = '9001'"));
        assertEquals("501", server.table("licence_pings").get(0).getAsJsonObject().get("userid").getAsString());
    }

    @Test
    public void syncAgainOnTheSummaryFetchesWhatTheServerHoldsNow() throws Exception {
        Home home = LearnerHome.open(server);
        JsonObject topic = server.table("topics").get(1).getAsJsonObject().deepCopy();
        topic.addProperty("topicid", 103);
        topic.addProperty("name", "Kanban flow");
        server.table("topics").add(topic); // added on the server after the first sync
        LearnerHome.syncEndStored(); // the summary words its button by the first sync's stored end
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.actionSetting);
        ListView rows = LearnerHome.shown(home).requireView().findViewById(R.id.settingList);
        rows.setSelection(1); // scrolled to, as a finger scrolls the list
        ShadowLooper.idleMainLooper();
        LearnerHome.click(rows, String.valueOf(rows.getAdapter().getItem(1)));
        Fragment summary = LearnerHome.shown(home);
        assertTrue(String.valueOf(summary), summary instanceof TalbevelSyncSummary);

        LearnerHome.click(summary.requireView(), home.getString(R.string.sync_again));
        Intent started = shadowOf((Application) context).getNextStartedService();
        Robolectric.buildService(BGNotificationService.class, started).create().startCommand(0, 1); // as Android runs it
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM maple_topic WHERE topicid = '103' AND name = 'Kanban flow'") == 1);
        LearnerSession.waitFor(() -> !ApplicationConstantBase.SYNC_FLAG);
        LearnerHome.shown(home); // the summary's rows show each step's status as the sync ends
        assertEquals("4 " + home.getString(R.string.mel_topics_synced),
                ((TextView) summary.requireView().findViewById(R.id.tvTotalTopic)).getText().toString());
        LearnerHome.openBy(home, home.getString(R.string.courses)); // the Courses card holds its rows
        assertEquals("TalbevelCourseListFragment", LearnerHome.shown(home).getClass().getSimpleName());
        // the older topic list holds the new topic (no progress on the server yet), open as the server says
        java.util.List<String> older = new java.util.ArrayList<>();
        for (com.talbevel.app.bean.TopicListDTO row : new com.talbevel.app.entities.CourseEntity(context).getTopicFullListFromDb("11")) {
            older.add(row.getName() + " " + row.getTopicLockStatus());
        }
        assertTrue(String.valueOf(older), older.size() == 3 && older.contains("Kanban flow true") && older.contains("Why agile true"));
    }

    @Test
    public void participantSyncOfACourseStoresItsUsersOnce() {
        ModuleParameterDTO course = new ModuleParameterDTO(); // as a participant push item starts it
        course.setCourseId("11");
        course.setTimeValue("0");
        course.setIsNew(true);
        IPageNetworkService service = (IPageNetworkService) SyncManager.getInstance().createService(ParticipantListSyncService.class);
        service.setModuleType("participantlist");
        service.setEntityDTO(course);
        service.resetClientReceived();
        service.resetPageLimit();
        service.setPageTag("0");
        service.setContext(context);
        service.setInput();
        SyncEventManager.getInstance().fireEventStartNetworkService(service);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM participant WHERE participant_server_id = 502"
                + " AND course_server_id = 11 AND first_name = 'Tomas'") == 1);
    }

    @Test
    public void aParticipantPictureTheServerLacksLeavesNoEmptyFile() {
        for (JsonElement user : server.table("users")) { // the learner's picture is gone from the server, the tutor's is there
            String id = user.getAsJsonObject().get("id").getAsString();
            user.getAsJsonObject().addProperty("imagearr", server.baseUrl() + (id.equals("501") ? "/pluginfile.php/501/user/gone.png" : "/pluginfile.php/1/faq/faq.php"));
        }
        ModuleParameterDTO course = new ModuleParameterDTO(); // as a participant push item starts it
        course.setCourseId("11");
        course.setTimeValue("0");
        course.setIsNew(true);
        IPageNetworkService service = (IPageNetworkService) SyncManager.getInstance().createService(ParticipantListSyncService.class);
        service.setModuleType("participantlist");
        service.setEntityDTO(course);
        service.resetClientReceived();
        service.resetPageLimit();
        service.setPageTag("0");
        service.setContext(context);
        service.setInput();
        SyncEventManager.getInstance().fireEventStartNetworkService(service);
        java.io.File pictures = new java.io.File(DBAdapter.basePath + "/" + ApplicationConstant.FOLDER_NAME + "/participant");
        LearnerSession.waitFor(() -> new java.io.File(pictures, "502faq.php").length() > 0); // downloaded after the learner's
        assertFalse("an empty picture would stand for the learner's until it is deleted", new java.io.File(pictures, "501gone.png").exists());
    }

    @Test
    public void gradeSyncStoresEachCoursesGradesWhenTheSummaryAnswersFirst() {
        ContentValues course = new ContentValues(); // the learner's course, as the course sync stores it
        course.put("course_server_id", 11);
        course.put("full_name", "Agile Foundations");
        DBAdapter.getDatabase().insert("course", null, course);
        ContentValues enrolment = new ContentValues();
        enrolment.put("course_server_id", 11);
        enrolment.put("user_id", "501");
        DBAdapter.getDatabase().insert("course_user", null, enrolment);
        SyncManager.getInstance();
        INetworkService grades = SyncServiceCaller.createService(TalbevelUserGradeReportSyncService.class); // as a full sync does
        grades.setModuleType("user_grade");
        grades.setContext(context);
        grades.setInput();
        SyncEventManager.getInstance().addInternalNetworkSubscriber(new ISyncInternalNetworkSubscriber() {
            @Override
            public void startInternalNetworkHit(INetworkService service) { // the summary's answer comes before the courses are read
                long end = System.currentTimeMillis() + 2000;
                while ("0".equals(service.getEntityId()) && SyncEventManager.getInstance().internalNetworkSubscribers.contains(grades)
                        && System.currentTimeMillis() < end) {
                    LockSupport.parkNanos(50_000_000L);
                }
            }
            @Override
            public void internalNetworkSucceed(INetworkService service) {
            }
            @Override
            public void internalNetworkFailed(INetworkService service) {
            }
            @Override
            public void updateFileProgress(INetworkService service, boolean downloadCompleted) {
            }
        });
        SyncServiceCaller.getInstance().dispatch(grades);
        LearnerSession.waitFor(() -> !SyncEventManager.getInstance().internalNetworkSubscribers.contains(grades)); // the sync has ended
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user_activity_grade_report WHERE course_id = '11' AND activity_id = '51'"));
    }

    @Test
    public void faqSyncDownloadsThePageTheServerNames() {
        INetworkService faq = SyncManager.getInstance().createService(FAQSyncService.class); // as the start screen runs it
        faq.setContext(context);
        faq.setInput();
        SyncEventManager.getInstance().fireEventStartNetworkService(faq);
        java.io.File page = new java.io.File(DBAdapter.storagePath + "/" + ApplicationConstant.FOLDER_NAME + "/content/faq.php");
        LearnerSession.waitFor(() -> page.length() == "<h3>How do I enrol?</h3><p>Open the catalog and press Enrol.</p>".length());
    }

    @Test
    public void offlineQueueUploadsItsRowsAndClearsThem() throws Exception {
        ContentValues queued = new ContentValues();
        queued.put("useridfrom", "501");
        queued.put("useridto", "502");
        queued.put("fullmessage", "Is the essay due on Friday?");
        queued.put("sendername", "Lena Learner");
        queued.put("message_type", "0");
        queued.put("ask_teacher", "0");
        queued.put("mod_name", "message");
        queued.put("is_sync", "N");
        DBAdapter.getDatabase().insert("message_inbox", null, queued);

        new PendingSyncUploader(context);

        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM message_inbox WHERE is_sync = 'N'") == 0);
        boolean received = false;
        for (JsonElement message : server.table("messages")) {
            received |= "Is the essay due on Friday?".equals(message.getAsJsonObject().get("text") == null
                    ? null : message.getAsJsonObject().get("text").getAsString());
        }
        assertTrue("the server holds the queued message", received);
    }

    @Test
    public void aResetManagerLeavesTheEventsToTheNewOne() {
        SyncManager old = SyncManager.getInstance();
        SyncManager.resetInstance(); // as the pending uploads' login sync does
        SyncManager fresh = SyncManager.getInstance();
        SyncEventManager events = SyncEventManager.getInstance();
        assertTrue(events.syncSubscribers.contains(fresh) && events.networkSubscribers.contains(fresh) && events.workerSubscribers.contains(fresh));
        assertFalse(events.syncSubscribers.contains(old) || events.networkSubscribers.contains(old) || events.workerSubscribers.contains(old));
    }

    @Test
    public void aStudentResultAnsweredWithAnErrorStatusIsReportedAsFailed() {
        GetStudentResultDetailSyncService results = new GetStudentResultDetailSyncService();
        results.setContext(context);
        results.cachedResponse = new com.talbevel.app.bean.HTTPResponseDTO(); // the server's answer, as the first pass keeps it
        results.cachedResponse.setServiceResponse("{\"status\": \"0\"}");
        String[] reported = {"nothing"};
        SyncEventManager.getInstance().addWorkerSubscriber(new com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber() {
            @Override
            public void startWorker(com.talbevel.app.sync.interfaces.ISyncWorkerService service, boolean isResponseSave) {
            }
            @Override
            public void workerSucceed(com.talbevel.app.sync.interfaces.ISyncWorkerService service) {
                reported[0] = service == results ? "succeed" : reported[0];
            }
            @Override
            public void workerFailed(com.talbevel.app.sync.interfaces.ISyncWorkerService service) {
                reported[0] = service == results ? "failed" : reported[0];
            }
        });
        results.run();
        assertEquals("failed", reported[0]);
    }

}
