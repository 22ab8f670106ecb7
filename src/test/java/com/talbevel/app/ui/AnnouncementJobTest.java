package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * The announcement sync fills the table, the list screen shows it in Home, and a click
 * opens the announcement and tells the server that it was read.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobTest {

    private final StandInServer server = startServer();
    private Home home;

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

    @Before
    public void syncAndOpenTheList() throws Exception {
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        SyncManager.getInstance().startAnnouncementSync(context);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM announcements") == 1);

        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        home = Robolectric.buildActivity(Home.class).setup().get();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "AnnouncementListFragment", null);
        AppStart.idle(home, 300);
    }

    @Test
    public void listShowsTheSyncedAnnouncementAndAClickMarksItRead() throws Exception {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Sprint review on Friday", ((TextView) row.itemView.findViewById(R.id.tvAnnouncementTitle)).getText().toString());
        assertEquals("Bring your burndown chart.", ((TextView) row.itemView.findViewById(R.id.tvAnnouncementDesc)).getText().toString());

        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.attachmentCount)).getText().toString());

        LearnerHome.click(list, "Sprint review on Friday");
        LearnerSession.waitFor(() -> server.table("announcement_reads").size() == 1);
        assertEquals("9001", server.table("announcement_reads").get(0).getAsJsonObject().get("announcement_id").getAsString());
        AppStart.idle(home, 200);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("announcementBottomSheet");
        ImageView close = sheet.requireDialog().findViewById(R.id.ivCancel);
        assertNotNull(close.getDrawable()); // the sheet's close control shows, and closes it
        LearnerHome.tap(close);
        AppStart.idle(home, 200);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("announcementBottomSheet"));
    }

    @Test
    public void theListFillsItsScreenAndShowsEveryAnnouncement() throws Exception {
        JsonObject second = server.table("announcements").get(0).getAsJsonObject().deepCopy();
        second.addProperty("announcement_id", 9002);
        second.addProperty("subject", "Retro moved to Monday");
        server.table("announcements").add(second);
        SyncManager.getInstance().startAnnouncementSync(home);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM announcements") == 2);
        home.getSupportFragmentManager().popBackStackImmediate();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "AnnouncementListFragment", null);
        AppStart.idle(home, 300);

        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(1)); // laid out: on the screen
        assertEquals(((View) list.getParent()).getHeight(), list.getBottom()); // the list reaches the screen's bottom
    }

    @Test
    public void announcementOpenedOfflineIsNotReportedRead() throws Exception {
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        LearnerHome.click(home.findViewById(R.id.recyclerView), "Sprint review on Friday");
        AppStart.idle(home, 500);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("announcementBottomSheet"));
        assertEquals(0, server.table("announcement_reads").size());
    }
}
