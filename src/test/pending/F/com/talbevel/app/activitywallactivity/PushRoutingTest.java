package com.talbevel.app.activitywallactivity;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.talbevel.app.ui.TalbevelGcmListenerService;

import standin.LearnerSession;
import standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 24: a push message is routed to its activity-wall handler, which runs the targeted sync
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RemoteMessage push(String json) {
        return new RemoteMessage.Builder("learner@fcm.example").addData("message", json).build();
    }

    @Test
    public void messageAndEnrolmentPushesReachTheirHandlers() throws Exception {
        LearnerSession.logIn(ApplicationProvider.getApplicationContext(), server, "learner", "learner-pass");
        TalbevelGcmListenerService service = Robolectric.buildService(TalbevelGcmListenerService.class).create().get();

        service.onMessageReceived(push("{\"name\":\"instantmessage\",\"userfromid\":\"502\",\"usertoid\":\"501\","
                + "\"subject\":\"New message\",\"notificationtype\":\"new\",\"shownotification\":true}"));
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT COUNT(*) FROM message_inbox WHERE server_id = 7001 AND fullmessage = 'Welcome to Agile Foundations'") == 1);

        service.onMessageReceived(push("{\"name\":\"notify_enrolment\",\"courseid\":\"12\",\"course_name\":\"DevOps Basics\","
                + "\"subject\":\"You are enrolled\",\"notificationtype\":\"enrolled\",\"shownotification\":true}"));
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT COUNT(*) FROM course WHERE course_server_id = '12' AND full_name = 'DevOps Basics'") == 1);
    }
}
