package com.talbevel.app.ui;

import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.R;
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

/** Job 32: the conference and community lists show what their stub data files hold. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceCommunityJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        SyncManager.getInstance();
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void conferenceListShowsTheConferencesOfItsStubFile() {
        showsOneRow("TalbevelConferenceListFragment", R.id.listconference);
    }

    @Test
    public void communityListShowsTheCommunitiesOfItsStubFile() {
        showsOneRow("CommunityListFragment", R.id.listcommunity);
    }

    @Test
    public void sportListShowsTheChosenSports() {
        ContentValues sport = new ContentValues();
        sport.put("user_id", ApplicationUtil.userId);
        sport.put("interest", "Cricket");
        sport.put("time_interval", "Evenings");
        DBAdapter.getDatabase().insert("sports_interest", null, sport);
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelSportFragmentList", null);
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recycleview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }

    private void showsOneRow(String screen, int listId) {
        Bundle online = new Bundle();
        online.putBoolean("online", true);
        ApplicationUtil.openTeacherStudentNavigationFragment(home, screen, online);
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }
}
