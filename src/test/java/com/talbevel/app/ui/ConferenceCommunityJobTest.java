package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.activitywallactivity.PollActivity;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.ConferencePollSyncService;
import com.talbevel.app.sync.syncmanager.ProCourseCatSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.HelpDescription;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * The conference and community lists show what their stub data files hold, the
 * organisation list what the server sends, and the sport list the sports the user adds. The
 * community screen's filter stands in the right drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceCommunityJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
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
        SyncEventManager.reset(); // the next case's screens alone hear the services' events, not this case's
    }

    @Test
    public void conferenceListShowsTheConferencesOfItsStubFile() throws Exception {
        showsOneRow("Conferences", R.id.menu_local, R.id.listconference);
    }

    @Test
    public void conferenceOnlineTabShowsItsSearchBox() throws Exception {
        showsOneRow("Conferences", R.id.menu_online, R.id.listconference);
        assertTrue(home.findViewById(R.id.mSearch).isShown());
    }

    @Test
    public void conferenceSearchListsTheConferencesWhoseNameHoldsTheQuery() throws Exception {
        showsOneRow("Conferences", R.id.menu_online, R.id.listconference);
        SearchView search = home.findViewById(R.id.mSearch);
        RecyclerView list = home.findViewById(R.id.listconference);
        search.setQuery("Kanban", true); // no conference of that name
        AppStart.idle(home, 500);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("india", true);
        AppStart.idle(home, 500);
        assertTrue(LearnerHome.texts(list), LearnerHome.texts(list).contains("Agile India 2026"));
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("Kanban", true);
        search.setQuery("", false); // the search box cleared
        AppStart.idle(home, 500);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void communityListShowsTheCommunitiesOfItsStubFile() throws Exception {
        showsOneRow("Communities", R.id.menu_community_online, R.id.listcommunity);
        LearnerHome.tap(((RecyclerView) home.findViewById(R.id.listcommunity)).getChildAt(0).findViewById(R.id.communityName));
        Fragment detail = LearnerHome.shown(home);
        assertTrue(String.valueOf(detail), detail instanceof CommunityDetailNavigator);
        String texts = LearnerHome.texts(detail.requireView().findViewById(R.id.Navigator_FrameLayout)); // its members, discussions, articles and events
        assertTrue(texts, texts.startsWith("12\n3\n2\n1\n"));
        LearnerHome.tap(detail.requireView().findViewById(R.id.navigation_events)); // its tabs
        AppStart.idle(home, 500);
        assertTrue(detail.getChildFragmentManager().findFragmentById(R.id.Navigator_FrameLayout) instanceof CommomActvityListingFragment);
        LearnerHome.tap(detail.requireView().findViewById(R.id.navigation_community));
        AppStart.idle(home, 500);
        LearnerHome.tap(detail.requireView().findViewById(R.id.memberlayout)); // its members
        AppStart.idle(home, 500);
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof CommunityMemberList);
    }

    @Test
    public void communityOnlineTabListsTheServersCommunitiesWithItsSearchBox() throws Exception {
        showsOneRow("Communities", R.id.menu_community_online, R.id.listcommunity); // the server's communities, not the joined ones
        assertTrue(home.findViewById(R.id.mSearch).isShown());
    }

    @Test
    public void communityRowCountsItsMembers() throws Exception {
        showsOneRow("Communities", R.id.menu_community_online, R.id.listcommunity);
        TextView members = ((RecyclerView) home.findViewById(R.id.listcommunity)).getChildAt(0).findViewById(R.id.member);
        assertEquals("12", members.getText().toString()); // its participants, as its detail screen counts them, not its assignments
    }

    @Test
    public void communityScreenPutsItsFilterInTheRightDrawerAndScreensStillChange() throws Exception {
        LearnerHome.openFromDrawer(home, "Communities");
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.rightcontent) instanceof CommunityFilterScreen);
        assertTrue(home.findViewById(R.id.nav_view_right).findViewById(R.id.rightcontent) != null);
        showsOneRow("Conferences", R.id.menu_local, R.id.listconference); // the next screen change goes through
        // the tool bar shows the conference screen's title alone, not the community screen's beside it
        assertEquals("Conferences", LearnerHome.texts(home.findViewById(R.id.all_header)).trim());
    }

    @Test
    public void communityListShownAgainAfterBackKeepsItsRowsAndAddsNoFilterScreen() throws Exception {
        showsOneRow("Communities", R.id.menu_community_online, R.id.listcommunity);
        int filters = filterScreens();
        LearnerHome.tap(((RecyclerView) home.findViewById(R.id.listcommunity)).getChildAt(0).findViewById(R.id.communityName));
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof CommunityDetailNavigator);
        home.onBackPressed(); // back to the list, which resumes again
        AppStart.idle(home, 500);
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.listcommunity);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        assertEquals(filters, filterScreens());
    }

    /** The community filter screens in the right drawer. */
    private int filterScreens() {
        int count = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityFilterScreen) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void sportListShowsTheChosenSports() throws Exception {
        ContentValues sport = new ContentValues();
        sport.put("user_id", ApplicationUtil.userId);
        sport.put("interest", "Cricket");
        sport.put("time_interval", "Evenings");
        DBAdapter.getDatabase().insert("sports_interest", null, sport);
        LearnerHome.openFromDrawer(home, "Sports");
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recycleview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void addButtonOpensTheSportScreenWhoseSportTheListThenShows() throws Exception {
        LearnerHome.openFromDrawer(home, "Sports");
        LearnerSession.waitFor(() -> home.findViewById(R.id.addInterestBtn) != null);
        LearnerHome.tap(home.findViewById(R.id.addInterestBtn));
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelSportFragment);
        ((EditText) home.findViewById(R.id.editTextRemarks)).setText("Hockey");
        LearnerHome.click(home.findViewById(R.id.fragment_container), "Save");
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recycleview);
            return list != null && list.getAdapter() != null && LearnerHome.texts(list).contains("Hockey");
        });
        assertTrue(LearnerHome.shown(home) instanceof TalbevelSportFragmentList);
    }

    @Test
    public void organisationListShowsTheOrganisationsOfTheServer() throws Exception {
        LearnerHome.openFromDrawer(home, "Organisations");
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.organisation_list_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = home.findViewById(R.id.organisation_list_recycler_view);
        assertTrue(LearnerHome.texts(list), LearnerHome.texts(list).contains("Pune Scrum Guild"));
        // a tap on the organisation opens its tabs
        LearnerHome.click(list, "Pune Scrum Guild");
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelOrganisationDetailTabFragment);
        // a tap on its category card opens the category's courses
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Project Management");
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelProCourseListFragment);
        LearnerSession.waitFor(() -> LearnerHome.texts(home.findViewById(R.id.pro_course_list_recyclerview)).contains("Agile Foundations"));
        // the list knows it came from the organisation: its title is the organisation list's
        assertEquals(home.getString(R.string.course), ((TextView) home.findViewById(R.id.course_detail_header_text)).getText().toString());
    }

    @Test
    public void professionalListShowsItsCategorySearchInReachInTheRightDrawer() throws Exception {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLoginSignUpFragment", null);
        AppStart.idle(home, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app drops a click within a second of the last
        LearnerHome.tap(ShadowDialog.getLatestDialog().findViewById(R.id.profCourseListBtn));
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelProCourseListFragment);
        // the right drawer, opened as the user swipes it in, shows the category search in reach
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        SearchView search = ApplicationUtil.getAppNavigationView().findViewById(R.id.pro_course_category_search);
        LearnerHome.tap(search.findViewById(androidx.appcompat.R.id.search_button));
        assertFalse(search.isIconified());
    }

    @Test
    public void theFaqPagesCallOpensItsDialog() throws Exception {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLoginSignUpFragment", null);
        AppStart.idle(home, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LearnerHome.tap(ShadowDialog.getLatestDialog().findViewById(R.id.profCourseListBtn));
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelProCourseListFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LearnerHome.tap(home.findViewById(R.id.learn_more_prof)); // "Read more": the FAQ
        assertTrue(LearnerHome.shown(home) instanceof HelpDescription);
        HelpDescription.JavaSCriptForFaq page = (HelpDescription.JavaSCriptForFaq) shadowOf((WebView) home.findViewById(R.id.webView_help)).getJavascriptInterface("AndroidJS");
        Thread script = new Thread(page::showDialog); // a page's script calls in on a thread of the web view's own
        script.start();
        script.join();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.earning_details_faq) != null); // the FAQ's dialog of the courses
    }

    @Test
    public void categorySyncOfAServerWithNoCategoriesEnds() throws Exception {
        while (server.table("pro_categories").size() > 0) {
            server.table("pro_categories").remove(0); // the organisation has no categories yet
        }
        INetworkService categories = SyncManager.createService(ProCourseCatSyncService.class); // as the professional course list runs it
        categories.setModuleType("procoursecat");
        categories.setContext(home);
        categories.setInput();
        Thread run = new Thread((Runnable) categories);
        run.setDaemon(true);
        run.start();
        run.join(10000);
        assertFalse("it asked for the same categories again and again", run.isAlive());
    }

    @Test
    public void organisationListOpenedOfflineAlertsAndFetchesNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null); // the mistake: the list is opened with no connection
        try {
            LearnerHome.openFromDrawer(home, "Organisations");
            LearnerSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(home.getString(R.string.no_internet), alert.getText().toString());
            RecyclerView list = home.findViewById(R.id.organisation_list_recycler_view);
            assertTrue(list != null && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0));
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online); // the services keep a context of this test
            // closed, so that it leaves the sync events (which outlive this test) to the next test's screen
            androidx.fragment.app.Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (shown != null) {
                home.getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            }
        }
    }

    @Test
    public void pollOfTheCourseIsStoredWithItsChoices() {
        RegisterEnrollDTO course = new RegisterEnrollDTO(); // as the poll push item starts it
        course.setCourseId("11");
        INetworkService service = SyncManager.getInstance().createService(ConferencePollSyncService.class);
        service.setEntityDTO(course);
        service.setEntityID("11");
        service.setContext(home);
        service.setInput();
        SyncEventManager.getInstance().fireEventStartNetworkService(service);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM conference_poll WHERE poll_server_id = 601"
                + " AND poll_name = 'Next meet-up topic'") == 1
                && LearnerSession.count("SELECT COUNT(*) FROM conference_poll_choices WHERE poll_server_id = 601") == 2);
    }

    @Test
    public void learnerVotesInThePollAndThenSeesItsResults() throws Exception {
        pollOfTheCourseIsStoredWithItsChoices();
        openPoll();
        LearnerSession.waitFor(() -> shownPoll(R.id.radiogroup).getChildCount() == 2);
        ViewGroup choices = shownPoll(R.id.radiogroup);
        assertEquals("Kanban\nRetrospectives\n", LearnerHome.texts(choices));
        LearnerHome.click(choices, "Retrospectives");
        LearnerHome.click(home.findViewById(R.id.fragment_container), "Submit vote");
        LearnerSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.thanks_for_voting), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        LearnerHome.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        LearnerSession.waitFor(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConferencePollFragment));

        openPoll(); // again: the results
        LearnerSession.waitFor(() -> shownPoll(R.id.result_choices).getChildCount() == 2);
        assertEquals("0% Kanban\n100% Retrospectives\n", LearnerHome.texts(shownPoll(R.id.result_choices)));
        assertFalse(home.findViewById(R.id.submit_vote).isShown());
    }

    @Test
    public void pollListFirstShownEmptyShowsThePollStoredSinceWhenShownAgain() throws Exception {
        ApplicationUtil.openClass(ConferencePollListFragment.newInstance(ConferencePollListFragment.class.getName(), null), home);
        LearnerSession.waitFor(() -> {
            TextView status = home.findViewById(R.id.poll_list_status);
            return status != null && status.getText().length() > 0; // no polls yet
        });
        pollOfTheCourseIsStoredWithItsChoices(); // then the poll comes
        openPoll();
        AppStart.idle(home, 500);
        home.onBackPressed(); // the list again
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.pollListRecycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        assertTrue(home.findViewById(R.id.pollListRecycler).isShown());
        assertFalse(home.findViewById(R.id.poll_list_status).isShown());
    }

    /** Opens the poll as the activity wall's poll row does. */
    private void openPoll() {
        new PollActivity().actionListener(null, "601", "0", "PollActivity", null, home);
    }

    /** The view of the poll screen shown (none yet: an empty group). */
    private ViewGroup shownPoll(int id) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return shown instanceof ConferencePollFragment && shown.getView() != null ? shown.requireView().findViewById(id) : new android.widget.FrameLayout(home);
    }

    /** Opens the drawer item, then its tab whose list reads the stub file, which shows one row. */
    private void showsOneRow(String drawerItem, int tab, int listId) throws Exception {
        LearnerHome.openFromDrawer(home, drawerItem);
        LearnerSession.waitFor(() -> home.findViewById(tab) != null);
        LearnerHome.tap(home.findViewById(tab));
        LearnerSession.waitFor(() -> {
            RecyclerView list = home.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void theFaqScreenListsItsHelpOnceOnComingBackToIt() throws Exception {
        ApplicationUtil.openClass(HelpDescription.newInstance("FROM_FAQS", null), home); // as "Read more" opens it
        assertTrue(LearnerHome.shown(home) instanceof HelpDescription);
        int entries = ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        LearnerHome.openFromDrawer(home, "Calendar");
        home.onBackPressed();
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof HelpDescription);
        assertEquals(entries, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void communitySearchListsTheCommunitiesWhoseNameHoldsTheQuery() throws Exception {
        showsOneRow("Communities", R.id.menu_community_online, R.id.listcommunity);
        SearchView search = home.findViewById(R.id.mSearch);
        RecyclerView list = home.findViewById(R.id.listcommunity);
        search.setQuery("Kanban", true); // no community of that name
        AppStart.idle(home, 500);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("masters", true);
        AppStart.idle(home, 500);
        assertTrue(LearnerHome.texts(list), LearnerHome.texts(list).contains("Scrum Masters Circle"));
        search.setQuery("Kanban", true);
        search.setQuery("", false); // the search box cleared
        AppStart.idle(home, 500);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
