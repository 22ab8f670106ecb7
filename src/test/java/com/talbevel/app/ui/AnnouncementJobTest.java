package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.AppStart;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 18: the announcement sync fills the table, the list screen shows it in Home, and a click
 * opens the announcement and tells the server that it was read.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobTest {

    private final StandInServer server = startServer();

    private static StandInServer startServer() {
        try {
            return StandInServer.start(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listShowsTheSyncedAnnouncementAndAClickMarksItRead() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        SyncManager.getInstance().startAnnouncementSync(context);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM announcements") == 1);

        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "AnnouncementListFragment", null);
        AppStart.idle(home, 300);

        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Sprint review on Friday", ((TextView) row.itemView.findViewById(R.id.tvAnnouncementTitle)).getText().toString());
        assertEquals("Bring your burndown chart.", ((TextView) row.itemView.findViewById(R.id.tvAnnouncementDesc)).getText().toString());

        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.attachmentCount)).getText().toString());

        row.itemView.performClick();
        LearnerSession.waitFor(() -> server.table("announcement_reads").size() == 1);
        assertEquals("9001", server.table("announcement_reads").get(0).getAsJsonObject().get("announcement_id").getAsString());
        AppStart.idle(home, 200);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("announcementBottomSheet"));
    }
}
