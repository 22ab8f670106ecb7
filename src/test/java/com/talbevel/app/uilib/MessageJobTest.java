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

import com.google.gson.JsonElement;
import com.talbevel.app.AppStart;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.ui.TalbevelMessageCommentFragment;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 16: after the learner's sync, the inbox sync stores the tutor's message, the participant list shows the tutor with it,
 * the conversation shows it, and a typed message is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void conversationShowsTheInboxAndSendsATypedMessage() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        ContentValues tutor = new ContentValues();
        tutor.put("participant_server_id", 502);
        tutor.put("course_server_id", 11);
        tutor.put("first_name", "Tomas");
        tutor.put("last_name", "Tutor");
        tutor.put("role", "teacher");
        DBAdapter.getDatabase().insert("participant", null, tutor);
        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(context, true);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course_user WHERE user_id = '501'") == 2);
        SyncServiceCaller.getInstance().startMessageInboxSync(context, "0", false);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM message_inbox") == 1);

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelParticipantListActivity", null);
        AppStart.idle(home, 500);
        RecyclerView participants = home.findViewById(R.id.listparticipant);
        View row = participants.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tomas Tutor", ((TextView) row.findViewById(R.id.participantname)).getText().toString());
        assertEquals("Welcome to Agile Foundations", ((TextView) row.findViewById(R.id.lastmsg)).getText().toString());

        row.findViewById(R.id.mainListRow).performClick();
        AppStart.idle(home, 500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelMessageCommentFragment);
        assertTrue(texts(home.findViewById(R.id.individual_message_list)).contains("Welcome to Agile Foundations"));

        ((EditText) home.findViewById(R.id.TextInput)).setText("Is the essay due on Friday?");
        home.findViewById(R.id.sendbtnid).performClick();
        LearnerSession.waitFor(() -> {
            for (JsonElement message : server.table("messages")) {
                if (message.toString().contains("Is the essay due on Friday?")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM message_inbox WHERE fullmessage = ? AND useridto = '502'", "Is the essay due on Friday?"));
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
