package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;

import com.talbevel.app.AppStart;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.TalbevelChatFragment;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * After the learner's sync, Home lands on the dashboard though a chat room is stored; the drawer's chat room list shows the
 * stored room of an enrolled course, the room shows its posts, refuses a blank post and sends a typed one to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    private StandInServer server;
    private ActivityController<Home> screen;
    private Home home;
    private Fragment landing;

    @Before
    public void openTheRoomList() throws Exception {
        server = StandInServer.start(0);
        // a chat room of a course on the server
        server.table("chat_rooms").add(JsonParser.parseString("{\"chatroom_id\": \"92\", \"course\": \"12\", \"name\": \"Pipeline chat\", \"chattime\": \"1736000000\"}"));
        // a tutor's post the server holds in that room, which the learner's sync stores
        server.table("chat_posts").add(JsonParser.parseString("{\"id\": \"9201\", \"discussionid\": \"92\", \"message\": \"Welcome to the pipeline\","
                + " \"timecreated\": \"1736000200\", \"server_chat_id\": \"9201\", \"from_user_id\": \"502\", \"user_name\": \"Tomas Tutor\","
                + " \"created_time\": \"1736000200\", \"sent_status\": \"1\"}"));
        LearnerSession.logInAndSync(ApplicationProvider.getApplicationContext(), server);
        // a new process: no list of posts being sent from an earlier test, whose row ids this test's posts take again
        com.talbevel.app.bean.SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance().resetSendingSyncListDTOInstance();
        ContentValues room = new ContentValues();
        room.put("chatroom_id", "91");
        room.put("course", "11");
        room.put("name", "Sprint chat");
        room.put("chattime", "1736000000");
        DBAdapter.getDatabase().insert("chat_room", null, room);
        ContentValues post = new ContentValues();
        post.put("server_chat_id", "9101");
        post.put("chatroom_id", "91");
        post.put("course_id", "11");
        post.put("from_user_id", "502");
        post.put("user_name", "Tomas Tutor");
        post.put("message", "Stand-up at nine");
        post.put("created_time", "1736000300");
        post.put("sent_status", "1");
        post.put("message_type", "0");
        DBAdapter.getDatabase().insert("chatroom_messages", null, post);
        screen = Robolectric.buildActivity(Home.class).setup();
        home = screen.get();
        AppStart.idle(home, 500);
        landing = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        LearnerHome.openFromDrawer(home, "Chat rooms");
        AppStart.idle(home, 500);
    }

    @After
    public void stop() {
        screen.pause().stop().destroy(); // its screens' receivers of the app-wide broadcasts go with it
        server.stop();
    }

    @Test
    public void homeLandsOnTheDashboardThoughAChatRoomIsStored() {
        assertTrue(String.valueOf(landing), landing instanceof com.talbevel.app.ui.MapleDashboardScreen);
    }

    @Test
    public void roomListOpensARoomThatShowsAndSendsPosts() throws Exception {
        assertTrue(texts(home.findViewById(R.id.listparticipant)).contains("Pipeline chat")); // the sync stored the server's room
        assertFalse(home.findViewById(R.id.navigateToScreen).isShown()); // the enrolment button is for a learner without courses
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM chatroom_messages WHERE server_chat_id = '9201'"
                + " AND chatroom_id = '92' AND course_id = '12'")); // and the post the server holds in it
        View row = ((RecyclerView) home.findViewById(R.id.listparticipant)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sprint chat", ((TextView) row.findViewById(R.id.chatroomname)).getText().toString());
        LearnerHome.click(row, "Sprint chat");
        AppStart.idle(home, 500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelChatFragment);
        assertTrue(LearnerHome.texts(home.findViewById(R.id.chat_recycler_view)).contains("Tomas Tutor\nStand-up at nine")); // another's post under its sender's name
        assertTrue(home.findViewById(R.id.message).isShown()); // the input box shows, the attachment grid not until asked for
        assertFalse(home.findViewById(R.id.ateendanceFileAttachment).isShown());

        type("   "); // a blank post is refused, and nothing is stored or sent
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.chat_message_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, LearnerSession.count("SELECT COUNT(*) FROM chatroom_messages"));

        type("Can we move it to ten?");
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // lets the list lay the new post out, which hands it on
            return LearnerSession.count("SELECT COUNT(*) FROM chatroom_messages WHERE message = ? AND sent_status = '1'"
                    + " AND server_chat_id IS NOT NULL", "Can we move it to ten?") == 1;
        });
        assertEquals(2, server.table("chat_posts").size());
        String sent = server.table("chat_posts").get(1).toString();
        assertTrue(sent, sent.contains("\"message\":\"Can we move it to ten?\"") && sent.contains("\"discussionid\":\"91\""));

        home.onBackPressed(); // the server's post shows in its room
        AppStart.idle(home, 500);
        LearnerHome.click(home.findViewById(R.id.listparticipant), "Pipeline chat");
        AppStart.idle(home, 500);
        assertTrue(texts(home.findViewById(R.id.chat_recycler_view)).contains("Welcome to the pipeline"));
    }

    @Test
    public void aReplyShowsThePostItQuotes() throws Exception {
        LearnerHome.click(home.findViewById(R.id.listparticipant), "Sprint chat");
        AppStart.idle(home, 500);
        RecyclerView posts = home.findViewById(R.id.chat_recycler_view);
        View theirs = null;
        for (int i = 0; i < posts.getChildCount(); i++) {
            theirs = texts(posts.getChildAt(i)).contains("Stand-up at nine") ? posts.getChildAt(i) : theirs;
        }
        theirs.performLongClick(); // a long press selects the post and offers Reply in the toolbar
        AppStart.idle(home, 300);
        ArrayList<View> more = new ArrayList<>();
        home.findViewById(R.id.toolbar).findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        LearnerHome.tap(more.get(0)); // Reply waits in the toolbar's overflow
        LearnerHome.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Reply");
        type("Ten works for me");
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return LearnerSession.count("SELECT COUNT(*) FROM chatroom_messages WHERE message = ? AND reply_chat_server_id = '9101'"
                    + " AND sent_status = '1'", "Ten works for me") == 1;
        });
        AppStart.idle(home, 500);
        View mine = null;
        for (int i = 0; i < posts.getChildCount(); i++) {
            mine = texts(posts.getChildAt(i)).contains("Ten works for me") ? posts.getChildAt(i) : mine;
        }
        String shown = LearnerHome.texts(mine);
        assertTrue(shown, shown.contains("Tomas Tutor\nStand-up at nine\n")); // the quoted sender and post above the reply
    }

    @Test
    public void aRefreshDuringALoadLeavesNoProgressShowing() throws Exception {
        home.sendBroadcast(new Intent("com.broadcasttest.refreshparticipant"));
        home.sendBroadcast(new Intent("com.broadcasttest.refreshparticipant")); // the second arrives while the first still loads
        AppStart.idle(home, 500);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertTrue(texts(home.findViewById(R.id.listparticipant)).contains("Pipeline chat"));
    }

    private void type(String post) {
        ((EditText) home.findViewById(R.id.message)).setText(post);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the button's double-tap guard
        LearnerHome.tap(home.findViewById(R.id.sendbtnid));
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

    @Test
    public void aLongRoomsChatScreenLoadsItsOlderMessagesWhenScrolledToTheOldest() throws Exception {
        for (int i = 1; i <= 24; i++) { // twenty-four older messages of the room, an hour apart
            ContentValues post = new ContentValues();
            post.put("server_chat_id", String.valueOf(9110 + i));
            post.put("chatroom_id", "91");
            post.put("course_id", "11");
            post.put("from_user_id", "502");
            post.put("user_name", "Tomas Tutor");
            post.put("message", "Older message " + i);
            post.put("created_time", String.valueOf(1735900000 + i * 3600));
            post.put("sent_status", "1");
            post.put("message_type", "0");
            DBAdapter.getDatabase().insert("chatroom_messages", null, post);
        }
        Bundle room = new Bundle(); // the room's messages in the discussions window
        room.putString("courserIdString", "11");
        room.putString("chatId", "91");
        room.putString("chatRoomname", "Sprint chat");
        room.putString("screenUIFor", "userChat");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelDiscussionsWindowActivity", room);
        AppStart.idle(home, 500);
        RecyclerView posts = home.findViewById(R.id.listTeacherChat);
        for (int page = 0; page < 5; page++) { // the oldest shown message, then the oldest of each older page
            posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
            AppStart.idle(home, 500);
        }
        assertTrue(texts(posts), texts(posts).contains("Older message 1\n"));
    }
}
