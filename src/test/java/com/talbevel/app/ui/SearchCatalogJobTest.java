package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.R;
import com.talbevel.app.bean.SearchArrDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.list.SearchResultAdapter;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 30: after a sync, the global search finds the course, and the course catalog lists the
 * organisation's courses with their enrol page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCatalogJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logInAndSync() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(context, true);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course WHERE full_name = 'Agile Foundations'") == 1);
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void globalSearchGroupsTheMatchingCourse() {
        MapleDashboardScreen.handleClick(home.findViewById(R.id.fragment_container)); // the toolbar's search button
        LearnerSession.waitFor(() -> home.findViewById(R.id.listSearchFiles) != null);
        EditText box = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.tie_search);
        box.setText("Foundations");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.listSearchFiles);
        LearnerSession.waitFor(() -> ((SearchResultAdapter) results.getAdapter()).getItems() != null);
        List<String> labels = new ArrayList<>();
        for (SearchArrDTO item : ((SearchResultAdapter) results.getAdapter()).getItems()) {
            labels.add(item.getSearchType() + ":" + item.getLabel());
        }
        assertEquals(2, labels.size()); // the "Courses" header and the course
        assertTrue(labels.toString(), labels.get(1).endsWith(":course"));
    }

    @Test
    public void catalogListsTheCoursesAndEnrolOpensTheEnrolPage() {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelAllCourseListFragment", null);
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.listcourse);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView courses = home.findViewById(R.id.listcourse);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button drops taps within CLICK_TIME of the clock's start
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnEnroll).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelExternalWebViewPage);
    }

    @Test
    public void bookmarkedTopicShowsInTheBookmarkList() throws Exception {
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
        RecyclerView topics = LearnerHome.shown(home).requireView().findViewById(R.id.topic_list_view);
        LearnerSession.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2);
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addToWatchListBtn).performClick();
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM book_mark WHERE topic_id = 101"));

        ApplicationUtil.openTeacherStudentNavigationFragment(home, "BookMarkedListFragment", null);
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        String texts = LearnerHome.texts(LearnerHome.shown(home).requireView());
        assertTrue(texts, texts.contains("Why agile"));
    }

    @Test
    public void typedNoteIsStoredAndShown() throws Exception {
        Bundle notes = new Bundle();
        notes.putString("screenUIFor", "notes");
        notes.putString("courseIdString", "11");
        notes.putString("topicId", "101");
        notes.putString("courseNameString", "Agile Foundations");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelDiscussionsWindowActivity", notes);
        View window = LearnerHome.shown(home).requireView();
        ((EditText) window.findViewById(R.id.MessageText)).setText("Retro on Friday");
        window.findViewById(R.id.sendMesageButton).performClick();
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM notes WHERE description = 'Retro on Friday' AND topic_id = 101") == 1);
        RecyclerView list = home.findViewById(R.id.teacher_notes_listing);
        LearnerSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(LearnerHome.texts(list).contains("Retro on Friday"));
    }

    @Test
    public void emptyNoteIsRefused() throws Exception {
        Bundle notes = new Bundle();
        notes.putString("screenUIFor", "notes");
        notes.putString("courseIdString", "11");
        notes.putString("topicId", "101");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelDiscussionsWindowActivity", notes);
        View window = LearnerHome.shown(home).requireView();
        ((EditText) window.findViewById(R.id.MessageText)).setText("   ");
        window.findViewById(R.id.sendMesageButton).performClick();
        assertEquals(home.getString(R.string.message_edit_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM notes WHERE trim(description) = ''"));
    }
}
