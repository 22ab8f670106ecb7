package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.talbevel.app.AppStart;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.TalbevelCourseListActivity;
import com.talbevel.app.ui.TalbevelMessageCommentFragment;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * The learner's sync stores the tutor's message in the inbox, the participant list shows the tutor with it,
 * the conversation shows it, refuses a blank message and sends a typed one to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    private StandInServer server;
    private ActivityController<Home> screen;
    private Home home;

    @Before
    public void logInAndSyncTheInbox() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        ContentValues tutor = new ContentValues();
        tutor.put("participant_server_id", 502);
        tutor.put("course_server_id", 11);
        tutor.put("first_name", "Tomas");
        tutor.put("last_name", "Tutor");
        tutor.put("role", "teacher");
        LearnerSession.logInAndSync(context, server);
        DBAdapter.getDatabase().insert("participant", null, tutor);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM message_inbox") == 1);
        screen = Robolectric.buildActivity(Home.class).setup();
        home = screen.get();
    }

    @After
    public void stop() {
        screen.pause().stop().destroy(); // its screens' receivers of the app-wide broadcasts go with it
        server.stop();
    }

    @Test
    public void conversationShowsTheInboxAndSendsATypedMessage() throws Exception {
        LearnerHome.openFromDrawer(home, "Messages");
        RecyclerView participants = home.findViewById(R.id.listparticipant);
        View row = participants.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tomas Tutor", ((TextView) row.findViewById(R.id.participantname)).getText().toString());
        assertEquals("Welcome to Agile Foundations", ((TextView) row.findViewById(R.id.lastmsg)).getText().toString());

        LearnerHome.click(participants, "Tomas Tutor");
        AppStart.idle(home, 500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelMessageCommentFragment);
        assertTrue(texts(home.findViewById(R.id.individual_message_list)).contains("Welcome to Agile Foundations"));

        int sent = server.table("messages").size();
        ((EditText) home.findViewById(R.id.TextInput)).setText("   "); // a blank message is refused, and nothing is stored or sent
        LearnerHome.tap(home.findViewById(R.id.sendbtnid));
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.message_empty_alert), ShadowToast.getTextOfLatestToast());
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM message_inbox"));
        assertEquals(sent, server.table("messages").size());

        ((EditText) home.findViewById(R.id.TextInput)).setText("Is the essay due on Friday?");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the button's double-tap guard
        LearnerHome.tap(home.findViewById(R.id.sendbtnid));
        RecyclerView messages = home.findViewById(R.id.individual_message_list);
        for (int task = 0; task < 2000 && !texts(messages).contains("Is the essay due on Friday?"); task++) { // task by task: the row as it first shows, before the server's answer reloads the list
            Thread.sleep(5);
            ShadowLooper.shadowMainLooper().runOneTask();
        }
        String sentAt = String.valueOf(LearnerSession.count("SELECT timecreated FROM message_inbox WHERE fullmessage = ?", "Is the essay due on Friday?"));
        assertTrue(texts(messages), texts(messages).contains("Is the essay due on Friday?\n" + ApplicationUtil.getInstance().getDateTimeFromTimeStamp(sentAt, "hh:mm a") + "\n"));
        LearnerSession.waitFor(() -> {
            for (JsonElement message : server.table("messages")) {
                if (message.toString().contains("Is the essay due on Friday?")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM message_inbox WHERE fullmessage = ? AND useridto = '502'", "Is the essay due on Friday?"));
        String serverId = "";
        for (JsonElement message : server.table("messages")) {
            serverId = message.toString().contains("Is the essay due on Friday?") ? message.getAsJsonObject().get("id").getAsString() : serverId;
        }
        String id = serverId; // the row keeps the server's id, which deleting it sends
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM message_inbox WHERE fullmessage = ? AND server_id = ?",
                "Is the essay due on Friday?", id) == 1);

        // a long press on one's own message selects it and offers to delete it
        AppStart.idle(home, 300);
        View mine = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            mine = texts(messages.getChildAt(i)).contains("Is the essay due on Friday?") ? messages.getChildAt(i) : mine;
        }
        mine.findViewById(R.id.messageCard).performLongClick();
        AppStart.idle(home, 300);
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_intdelete_chat).isVisible());
    }

    @Test
    public void conversationReadsFromOldestToNewestDownWithTheirTimes() throws Exception {
        server.table("messages").add(com.google.gson.JsonParser.parseString("{\"id\": \"7002\", \"msgid\": \"7002\", \"useridfrom\": \"502\","
                + " \"useridto\": \"501\", \"subject\": \"\", \"fullmessage\": \"See you at the review\", \"sendername\": \"Tomas Tutor\","
                + " \"timecreated\": \"1736300000\", \"message_type\": \"0\", \"role\": \"teacher\"}")); // the tutor's later message
        com.talbevel.app.sync.syncmanager.SyncServiceCaller.getInstance().startMessageInboxSync(home, "0", false);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM message_inbox") == 2);
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelParticipantListActivity", null);
        AppStart.idle(home, 500);
        LearnerHome.click(home.findViewById(R.id.listparticipant), "Tomas Tutor");
        AppStart.idle(home, 500);

        RecyclerView messages = home.findViewById(R.id.individual_message_list);
        View older = null;
        View newer = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            older = texts(messages.getChildAt(i)).contains("Welcome to Agile Foundations") ? messages.getChildAt(i) : older;
            newer = texts(messages.getChildAt(i)).contains("See you at the review") ? messages.getChildAt(i) : newer;
        }
        assertTrue(older.getTop() < newer.getTop());
        assertTrue(texts(newer), texts(newer).contains(ApplicationUtil.getInstance().getDateTimeFromTimeStamp("1736300000", "hh:mm a") + "\n"));
        View newerDay = null; // each day's row stands above its messages
        for (int i = 0; i < messages.getChildCount(); i++) {
            newerDay = texts(messages.getChildAt(i)).contains(ApplicationUtil.getInstance().getDateTimeFromTimeStamp("1736300000", "dd MMMM yyyy")) ? messages.getChildAt(i) : newerDay;
        }
        assertTrue(texts(messages), newerDay != null && older.getTop() < newerDay.getTop() && newerDay.getTop() < newer.getTop());
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1); // up to the oldest
        LearnerHome.shown(home);
        View olderDay = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            olderDay = texts(messages.getChildAt(i)).contains(ApplicationUtil.getInstance().getDateTimeFromTimeStamp("1736000100", "dd MMMM yyyy")) ? messages.getChildAt(i) : olderDay;
        }
        assertTrue(texts(messages), olderDay != null && olderDay.getTop() < older.getTop());
    }

    @Test
    public void theAttachmentGridOpensOnATapAndItsCourseLinkOpensTheCourses() throws Exception {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelParticipantListActivity", null);
        AppStart.idle(home, 500);
        RecyclerView participants = home.findViewById(R.id.listparticipant);
        LearnerHome.click(participants, "Tomas Tutor");
        AppStart.idle(home, 500);
        GridView attachments = home.findViewById(R.id.gridview);
        assertEquals(View.GONE, attachments.getVisibility());

        LearnerHome.tap(home.findViewById(R.id.attachment));
        AppStart.idle(home, 300);
        assertEquals(View.VISIBLE, attachments.getVisibility());
        attachments.performItemClick(attachments.getAdapter().getView(1, null, attachments), 1, 1); // the course link
        AppStart.idle(home, 500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelCourseListActivity);
        RecyclerView courses = home.findViewById(R.id.listView_course);
        String rows = "";
        for (int i = 0; i < courses.getChildCount(); i++) {
            rows += courses.getChildAt(i).getHeight() > 0 ? texts(courses.getChildAt(i)) : "";
        }
        assertTrue(rows, rows.contains("Agile Foundations\nTomas Tutor\n")); // the first course's row, laid out with its name and teacher
    }

    @Test
    public void aCoursePickedThroughTheAttachButtonIsInsertedBackInTheConversation() throws Exception {
        LearnerHome.openFromDrawer(home, "Messages");
        LearnerHome.click(home.findViewById(R.id.listparticipant), "Tomas Tutor");
        AppStart.idle(home, 500);
        androidx.fragment.app.Fragment conversation = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        LearnerHome.tap(home.findViewById(R.id.attachment));
        LearnerHome.click(home.findViewById(R.id.gridview), ApplicationUtil.getLabelString(R.string.note, new String[]{"course"}, 1));
        AppStart.idle(home, 500);
        View list = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        RecyclerView courses = home.findViewById(R.id.listView_course);
        courses.scrollToPosition(1);
        AppStart.idle(home, 300);
        String devOps = LearnerHome.texts(courses.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(devOps, devOps.contains("DevOps Basics\n") // no event ahead in it, and none of it read
                && devOps.contains(home.getString(R.string.course_no_upcoming_event) + "\n(Not read yet!)\n"));
        courses.scrollToPosition(0);
        AppStart.idle(home, 300);

        LearnerHome.click(list, home.getString(R.string.insert)); // no course picked yet
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.blank_course), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        LearnerHome.click(alert.getWindow().getDecorView(), home.getString(R.string.oktext));
        LearnerHome.tap(courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.takePhotoRadioButton));
        LearnerHome.click(list, home.getString(R.string.insert));
        AppStart.idle(home, 500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == conversation); // back in the window that opened the list
        assertEquals("[entity:Course##entityid:11##name:Agile Foundations##extraparams:]", // with the link in its message box
                ((EditText) home.findViewById(R.id.TextInput)).getText().toString());
    }

    @Test
    public void theDiscussionWindowShowsAConversationsStoredMessages() throws Exception {
        android.os.Bundle conversation = new android.os.Bundle(); // as a broadcast's row opens the sender's conversation
        conversation.putString("userIdTo", ApplicationUtil.userId);
        conversation.putString("userIdFrom", "502");
        conversation.putString("screenUIFor", "messages");
        conversation.putBoolean("adminActiveFlag", false);
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelDiscussionsWindowActivity", conversation);
        AppStart.idle(home, 500);
        assertTrue(texts(home.findViewById(R.id.teacherMessageRecyclerView)).contains("Welcome to Agile Foundations"));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
