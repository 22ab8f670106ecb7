package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.AppStart;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.TalbevelChatFragment;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 17: after the learner's sync, the chat room list shows the stored room of an enrolled
 * course, the room shows its posts, and a typed post is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void roomListOpensARoomThatShowsAndSendsPosts() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(context, true);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course_user WHERE user_id = '501'") == 2);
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

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelChatRoomListActivity", null);
        AppStart.idle(home, 500);
        RecyclerView rooms = home.findViewById(R.id.listparticipant);
        View row = rooms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sprint chat", ((TextView) row.findViewById(R.id.chatroomname)).getText().toString());

        row.performClick(); // the row's view id is set to its position
        AppStart.idle(home, 500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelChatFragment);
        assertTrue(texts(home.findViewById(R.id.chat_recycler_view)).contains("Stand-up at nine"));

        ((EditText) home.findViewById(R.id.message)).setText("Can we move it to ten?");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.sendbtnid).performClick();
        LearnerSession.waitFor(() -> server.table("chat_posts").toString().contains("Can we move it to ten?"));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM chatroom_messages WHERE chatroom_id = '91'") == 2);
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
