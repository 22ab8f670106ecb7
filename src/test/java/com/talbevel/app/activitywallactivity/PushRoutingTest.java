package com.talbevel.app.activitywallactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.ui.ConferencePollFragment;
import com.talbevel.app.ui.TalbevelCourseListFragment;
import com.talbevel.app.ui.TalbevelDiscussionsWindowActivity;
import com.talbevel.app.ui.TalbevelGcmListenerService;
import com.talbevel.app.ui.TalbevelLiveClassesFragment;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.MapleActivityListingFragment;
import com.talbevel.app.ui.MapleTopicListingFragment;
import com.talbevel.app.ui.TalbevelMessageCommentFragment;
import com.talbevel.app.ui.TalbevelNotificationFragment;
import com.talbevel.app.ui.TalbevelTopicContentActivity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.uilib.TalbevelSurveyActivity;
import com.talbevel.app.uilib.TalbevelUserQuizProgressGraph;

import standin.LearnerSession;
import standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A push message is routed to its activity-wall handler, which runs the targeted sync
 * against the stand-in server and posts a notification; tapping it opens the in-app list in Home,
 * and a tap on a row opens what it tells of and marks it read. The dashboard's bell opens the same
 * list of the stored notifications. The notification of a new activity opens that activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RemoteMessage push(String json) {
        return new RemoteMessage.Builder("learner@fcm.example").addData("message", json).build();
    }

    @Test
    public void messageAndEnrolmentPushesReachTheirHandlersAndTheList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        TalbevelGcmListenerService service = Robolectric.buildService(TalbevelGcmListenerService.class).create().get();

        service.onMessageReceived(push("{\"name\":\"instantmessage\",\"modname\":\"\",\"userfromid\":\"502\",\"usertoid\":\"501\","
                + "\"subject\":\"New message\",\"notificationtype\":\"new\",\"shownotification\":true}"));
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT COUNT(*) FROM message_inbox WHERE server_id = 7001 AND fullmessage = 'Welcome to Agile Foundations'") == 1);

        service.onMessageReceived(push("{\"name\":\"notify_enrolment\",\"modname\":\"\",\"courseid\":\"12\",\"course_name\":\"DevOps Basics\","
                + "\"subject\":\"You are enrolled\",\"notificationtype\":\"enrolled\",\"shownotification\":true}"));
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT COUNT(*) FROM course WHERE course_server_id = '12' AND full_name = 'DevOps Basics'") == 1);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        LearnerSession.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        ContentValues accepted = new ContentValues();
        accepted.put("value", 1); // the terms were accepted, as the terms screen stores it
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        Home home = Robolectric.buildActivity(Home.class, tapped).setup().get();
        AppStart.idle(home, 300);
        RecyclerView list = home.findViewById(R.id.rv_notification_list);
        assertEquals(2, list.getAdapter().getItemCount());
        LearnerHome.click(list, "New message");
        AppStart.idle(home, 300);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelMessageCommentFragment);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM notification_message WHERE notification_name = 'instantmessage' AND read_status = '1'"));
    }

    @Test
    public void theNotificationOfANewActivityOpensTheActivityNotTheList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        TalbevelGcmListenerService service = Robolectric.buildService(TalbevelGcmListenerService.class).create().get();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(push("{\"name\":\"notify_activity\",\"modname\":\"page\",\"cmid\":1001,\"courseid\":\"11\","
                + "\"subject\":\"New page: Agile manifesto\",\"notificationtype\":\"new\",\"shownotification\":true}"));
        LearnerSession.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        Home home = Robolectric.buildActivity(Home.class, tapped).setup().get();
        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof MapleActivityListingFragment);
    }

    @Test
    public void theNotificationOfACourseNotSyncedYetOpensTheCourseList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        // the intent of an enrolment's notification (CourseEnrollActivity), for a course the database lacks
        Intent tapped = new Intent(context, Home.class).putExtra("fragmentname", "coursedetail").putExtra("course_id", "99");
        Home home = Robolectric.buildActivity(Home.class, tapped).setup().get();
        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelCourseListFragment);
    }

    /** A notification as the push service stores it. */
    private static void stored(Context context, String json) throws Exception {
        new NotificationEntity(context).addNotification(json, 1, new Gson().fromJson(json, SNSDTO.class));
    }

    /** The logged-in learner's Home, the terms accepted, with the activity wall opened from the drawer. */
    private static Home wallOpened(Context context) throws Exception {
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LearnerHome.openFromDrawer(home, "Activity wall");
        return home;
    }

    /** The learner's dashboard, the stored notifications and a tap on the bell. */
    private static Home listOpenedFromTheBell(String... json) throws Exception {
        Home home = LearnerHome.open(server);
        for (String each : json) {
            stored(home, each);
        }
        LearnerHome.shown(home);
        LearnerHome.tap(home.findViewById(R.id.imagebtnNotification));
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelNotificationFragment);
        return home;
    }

    @Test
    public void theDashboardBellListsTheStoredNotificationsAndARowOpensItsActivitysTopic() throws Exception {
        Home home = listOpenedFromTheBell("{\"name\":\"notify_activity\",\"modname\":\"page\",\"cmid\":1001,\"courseid\":\"11\","
                + "\"subject\":\"New page: Agile manifesto\",\"notificationtype\":\"new\",\"date\":1736000500}",
                "{\"activity_type\":\"chat\",\"activity_id\":\"93\",\"course_id\":\"11\",\"notification_type\":\"add\"," // a push of the older form
                + "\"subject\":\"New chat room: Sprint chat\",\"date\":1736000400}");
        String texts = LearnerHome.texts(home.findViewById(R.id.rv_notification_list));
        assertTrue(texts, texts.contains("New page: Agile manifesto") && texts.contains("New chat room: Sprint chat"));

        LearnerHome.click(home.findViewById(R.id.rv_notification_list), "New page: Agile manifesto");
        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof MapleActivityListingFragment);
        texts = LearnerHome.texts(shown.getView()); // the activities of its topic: not of the course's other topic, nor of other courses
        assertTrue(texts, texts.contains("Agile manifesto") && texts.contains("Values quiz") && !texts.contains("Roles essay") && !texts.contains("Pipeline slides"));
    }

    @Test
    public void aTapOnACourseNotificationOpensTheCoursesTopics() throws Exception {
        Home home = listOpenedFromTheBell("{\"name\":\"notify_course\",\"modname\":\"\",\"cmid\":0,\"courseid\":\"12\","
                + "\"subject\":\"Course updated: DevOps Basics\",\"notificationtype\":\"updated\",\"date\":1736000500}");
        LearnerHome.click(home.findViewById(R.id.rv_notification_list), "Course updated: DevOps Basics");
        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof MapleTopicListingFragment);
        String texts = LearnerHome.texts(shown.getView());
        assertTrue(texts, texts.contains("Build pipelines") && !texts.contains("Why agile"));
    }

    @Test
    public void activityWallRowsOpenTheQuizTheSurveyAndThePageTheyTellOf() throws Exception {
        Home home = LearnerHome.open(server);
        ContentValues survey = new ContentValues(); // a survey of the course's, as the survey sync stores it
        survey.put("questionnaire_survey_id", "81");
        survey.put("course_module_id", "1005");
        survey.put("course_server_id", "11");
        survey.put("survey_name", "Sprint retro");
        DBAdapter.getDatabase().insert("survey", null, survey);
        stored(home, "{\"name\":\"notify_activity\",\"modname\":\"quiz\",\"cmid\":1002,\"courseid\":\"11\","
                + "\"subject\":\"New quiz: Values quiz\",\"notificationtype\":\"new\",\"date\":1736000500}");
        stored(home, "{\"name\":\"notify_activity\",\"modname\":\"questionnaire\",\"cmid\":1005,\"courseid\":\"11\","
                + "\"subject\":\"New survey: Sprint retro\",\"notificationtype\":\"new\",\"date\":1736000400}");
        stored(home, "{\"name\":\"notify_activity\",\"modname\":\"page\",\"cmid\":1001,\"courseid\":\"11\","
                + "\"subject\":\"New page: Agile manifesto\",\"notificationtype\":\"new\",\"date\":1736000300}");
        LearnerHome.openFromDrawer(home, "Activity wall");

        LearnerHome.click(LearnerHome.shown(home).requireView(), "New quiz: Values quiz");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelQuizStartActivity);
        assertEquals("Values quiz", ((TextView) home.findViewById(R.id.quizname)).getText().toString());
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New survey: Sprint retro");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelSurveyActivity);
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New page: Agile manifesto");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelTopicContentActivity);
    }

    @Test
    public void activityWallRowsOfPushedMessagesPagesLiveClassesAndQuizGradesOpenThem() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        TalbevelGcmListenerService service = Robolectric.buildService(TalbevelGcmListenerService.class).create().get();
        service.onMessageReceived(push("{\"name\":\"instantmessage\",\"modname\":\"\",\"userfromid\":\"502\",\"usertoid\":\"501\","
                + "\"subject\":\"New message\",\"notificationtype\":\"new\",\"date\":1736000500}"));
        service.onMessageReceived(push("{\"name\":\"notify_activity\",\"modname\":\"page\",\"cmid\":1001,\"courseid\":\"11\","
                + "\"subject\":\"New page: Agile manifesto\",\"notificationtype\":\"new\",\"date\":1736000400}"));
        service.onMessageReceived(push("{\"name\":\"notify_activity\",\"modname\":\"zoom\",\"cmid\":2002,\"courseid\":\"11\","
                + "\"subject\":\"New live class: Pipeline clinic\",\"notificationtype\":\"new\",\"date\":1736000300}"));
        service.onMessageReceived(push("{\"activity_type\":\"quiz_grade\",\"activity_id\":\"41\",\"course_id\":\"11\",\"notification_type\":\"add\","
                + "\"subject\":\"Quiz graded: Values quiz\",\"date\":1736000200}"));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM page_list WHERE cmid = '1001'") == 1); // the page's push syncs the pages
        Home home = wallOpened(context);

        LearnerHome.click(LearnerHome.shown(home).requireView(), "New message"); // the conversation, as the bell's row opens it
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelMessageCommentFragment);
        assertTrue(LearnerHome.texts(LearnerHome.shown(home).requireView()).contains("Welcome to Agile Foundations"));
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New live class: Pipeline clinic");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelLiveClassesFragment);
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New page: Agile manifesto");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelTopicContentActivity);
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Quiz graded: Values quiz");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelUserQuizProgressGraph);
        assertEquals("Quiz", ((TextView) home.findViewById(R.id.topHeaderText)).getText().toString());
    }

    @Test
    public void activityWallRowsOfPushedChatRoomsChatPostsAndParticipantsOpenThem() throws Exception {
        server.table("chat_rooms").add(JsonParser.parseString("{\"chatroom_id\": \"93\", \"course\": \"11\", \"name\": \"Sprint chat\", \"chattime\": \"1736000000\"}"));
        server.table("chat_posts").add(JsonParser.parseString("{\"id\": \"9301\", \"discussionid\": \"93\", \"message\": \"Stand-up at nine\", \"timecreated\": \"1736000200\","
                + " \"server_chat_id\": \"9301\", \"from_user_id\": \"502\", \"user_name\": \"Tomas Tutor\", \"created_time\": \"1736000200\", \"sent_status\": \"1\"}"));
        Home home = LearnerHome.open(server); // the sync stores the room, its post and the course's participants
        TalbevelGcmListenerService service = Robolectric.buildService(TalbevelGcmListenerService.class).create().get();
        service.onMessageReceived(push("{\"activity_type\":\"chat\",\"activity_id\":\"93\",\"course_id\":\"11\",\"notification_type\":\"add\","
                + "\"subject\":\"New chat room: Sprint chat\",\"date\":1736000500}"));
        service.onMessageReceived(push("{\"activity_type\":\"participant\",\"activity_id\":\"502\",\"course_id\":\"11\",\"notification_type\":\"add\","
                + "\"subject\":\"New participant: Tomas Tutor\",\"date\":1736000400}"));
        service.onMessageReceived(push("{\"activity_type\":\"chatpost\",\"activity_id\":\"93\",\"activity_cmid\":\"502\",\"course_id\":\"11\",\"notification_type\":\"add\","
                + "\"subject\":\"New chat post in Sprint chat\",\"date\":1736000300}"));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM notification_message") == 3);
        LearnerHome.openFromDrawer(home, "Activity wall");
        assertNotNull(((ImageView) home.findViewById(R.id.wallicon)).getDrawable()); // the row's icon, by its type's code

        LearnerHome.click(LearnerHome.shown(home).requireView(), "New chat room: Sprint chat");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelChatRoomListActivity);
        assertTrue(LearnerHome.texts(home.findViewById(R.id.listparticipant)).contains("Sprint chat"));
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New participant: Tomas Tutor");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelParticipantListActivity);
        assertTrue(LearnerHome.texts(home.findViewById(R.id.listparticipant)).contains("Tomas Tutor"));
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New chat post in Sprint chat");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelDiscussionsWindowActivity);
        assertTrue(LearnerHome.texts(LearnerHome.shown(home).requireView()).contains("Stand-up at nine")); // the room's post, found by its course
        assertFalse(home.findViewById(R.id.insertButtonNotes).isShown() || home.findViewById(R.id.attachmentFileGrid1).isShown());
        LearnerHome.tap(home.findViewById(R.id.addNoteButtonDiss)); // the attach button reveals the attachment panel
        assertTrue(home.findViewById(R.id.attachmentFileGrid1).isShown());
    }

    @Test
    public void activityWallRowsOfAPushedFileAndAPollOpenTheFilesTopicAndThePoll() throws Exception {
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        TalbevelGcmListenerService service = Robolectric.buildService(TalbevelGcmListenerService.class).create().get();
        service.onMessageReceived(push("{\"activity_type\":\"choice\",\"activity_id\":\"601\",\"course_id\":\"11\",\"notification_type\":\"add\","
                + "\"subject\":\"New poll: Next meet-up topic\",\"sync_required\":true,\"date\":1736000400}")); // while logged out
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM notification_message WHERE is_synced = 0") == 1);
        Home home = LearnerHome.open(server); // the first login's sync marks the push synced, and stores the polls
        service.onMessageReceived(push("{\"name\":\"notify_activity\",\"modname\":\"resource\",\"cmid\":2001,\"courseid\":\"12\","
                + "\"subject\":\"New file: Pipeline slides\",\"notificationtype\":\"new\",\"date\":1736000500}"));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM conference_poll WHERE poll_server_id = '601'") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM content WHERE cmid = 2001") == 1); // the file's push syncs the files
        LearnerHome.openFromDrawer(home, "Activity wall");

        LearnerHome.click(LearnerHome.shown(home).requireView(), "New file: Pipeline slides");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelTopicContentActivity);
        assertEquals("Build pipelines", ((TextView) home.findViewById(R.id.topheader_text)).getText().toString());
        home.onBackPressed();
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New poll: Next meet-up topic");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof ConferencePollFragment);
        LearnerSession.waitFor(() -> "Next meet-up topic".contentEquals(((TextView) home.findViewById(R.id.poll_question_value)).getText()));
        assertTrue(LearnerHome.texts(home.findViewById(R.id.radiogroup)), LearnerHome.texts(home.findViewById(R.id.radiogroup)).equals("Kanban\nRetrospectives\n"));
    }

    @Test
    public void aTapOnTheNotificationOfAGoneActivityOnlyOffersItsRemoval() throws Exception {
        Home home = listOpenedFromTheBell("{\"name\":\"notify_activity\",\"modname\":\"quiz\",\"cmid\":1999,\"courseid\":\"11\","
                + "\"subject\":\"New quiz: Retired quiz\",\"notificationtype\":\"new\",\"date\":1736000500}");
        LearnerHome.click(home.findViewById(R.id.rv_notification_list), "New quiz: Retired quiz");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.dialog_text_for_activity_not_found), ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        LearnerHome.click(dialog.getWindow().getDecorView(), "OK");
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM notification_message"));
        assertTrue(LearnerHome.shown(home) instanceof TalbevelNotificationFragment);
    }
}
