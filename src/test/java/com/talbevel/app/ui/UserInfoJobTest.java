package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.R;
import com.talbevel.app.adapter.CertificateListAdapter;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.CertificateListDetailService;
import com.talbevel.app.sync.syncmanager.GetAwardListDetailService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.sync.syncmanager.TalbevelUserGradeReportSyncService;
import com.talbevel.app.ui.abtract.BadgeDetailFragment;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/** The profile tab shows the learner and the achievements a sync brought; a badge tile lists the badges. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobTest {

    private StandInServer server;

    @Before
    public void logInAndSync() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        SyncEventManager.reset(); // nor the sync manager of an earlier test, which holds that test's app (its settings name that test's server)
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity().updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted"); // as the terms screen does
        SyncManager.getInstance(); // chains the topics and modules to the courses, as in a full sync
        SyncServiceCaller.getInstance().startCourseSync(context, "", false);
        INetworkService badges = SyncServiceCaller.createService(GetAwardListDetailService.class); // as a full sync does
        badges.setModuleType("get_award__record");
        badges.setContext(context);
        badges.setInput();
        SyncServiceCaller.getInstance().dispatch(badges);
        // the course sync runs on through the chain, which fetches the badges, certificates and grades again beside this class's own:
        // a row can be stored twice, so the waits ask for the rows to be there, not for how often
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM award_and_achievement WHERE user_id = '501'") >= 2
                && LearnerSession.count("SELECT COUNT(*) FROM course_user") == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void profileTabShowsTheLearnerHerCoursesAndHerBadges() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LearnerHome.shown(home);
        LearnerHome.tap(home.findViewById(R.id.pie_chart_layout));
        Fragment profile = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(profile), profile instanceof MapleUserInfoFragment);
        LearnerSession.waitFor(() -> "Lena Learner".contentEquals(((TextView) home.findViewById(R.id.username)).getText()));
        assertTrue(((TextView) home.findViewById(R.id.useremail)).getText().toString().equals("lena@staragile.example"));
        // her courses: Agile Foundations at 25 %, DevOps Basics at 0 %
        LearnerSession.waitFor(() -> ((TextView) home.findViewById(R.id.number_progress)).length() > 0);
        assertEquals("Completed courses: 0\nCourses in progress: 1\nNot started courses: 1", ((TextView) home.findViewById(R.id.number_complete)).getText()
                + "\n" + ((TextView) home.findViewById(R.id.number_progress)).getText() + "\n" + ((TextView) home.findViewById(R.id.number_notstarted)).getText());

        RecyclerView achievements = home.findViewById(R.id.user_achievement_recyclerview);
        String badges = home.getString(R.string.bade);
        LearnerSession.waitFor(() -> EventListJobTest.texts(achievements).contains(badges));
        LearnerHome.click(achievements, badges);
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof BadgeInfoFragment);
        LearnerSession.waitFor(() -> EventListJobTest.texts(home.findViewById(R.id.badgeLst_rcView)).contains("Scrum Starter"));
        LearnerHome.click(home.findViewById(R.id.badgeLst_rcView), "Scrum Starter");
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BadgeDetailFragment);
        assertTrue(shadowOf((WebView) home.findViewById(R.id.WvEvidence)).getLastLoadDataWithBaseURL().data.contains("Quiz passed on the first try."));

        home.getOnBackPressedDispatcher().onBackPressed(); // a badge the LMS sends without evidence opens too
        ShadowLooper.idleMainLooper();
        LearnerHome.click(home.findViewById(R.id.badgeLst_rcView), "Kanban Cadet"); // the second row, under the first
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BadgeDetailFragment);
        assertEquals("Kanban Cadet", ((TextView) home.findViewById(R.id.CatName)).getText().toString());
    }

    @Test
    public void aCertificateOnTheServerIsDownloadedAndOpened() throws Exception {
        INetworkService certificates = SyncServiceCaller.createService(CertificateListDetailService.class); // as a full sync does
        certificates.setModuleType("certificate_record");
        certificates.setContext(ApplicationProvider.getApplicationContext());
        certificates.setInput();
        SyncServiceCaller.getInstance().dispatch(certificates);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM user_certificate WHERE certificate_id = '351'") >= 1);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.pie_chart_layout);
        ShadowLooper.idleMainLooper();
        RecyclerView achievements = home.findViewById(R.id.user_achievement_recyclerview);
        LearnerSession.waitFor(() -> EventListJobTest.texts(achievements).contains(home.getString(R.string.certificate)));
        LearnerHome.click(achievements, home.getString(R.string.certificate));
        ShadowLooper.idleMainLooper();
        LearnerSession.waitFor(() -> home.findViewById(R.id.rec_certificates) != null
                && ((RecyclerView) home.findViewById(R.id.rec_certificates)).getChildCount() > 0);

        LearnerHome.tap(((RecyclerView) home.findViewById(R.id.rec_certificates)).getChildAt(0).findViewById(R.id.ctViewBtn));
        LearnerSession.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(PdfViewerActivityClass.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(ApplicationUtil.getAchievementFolderPath(), "cert_351.pdf").length() > 0);
    }

    @Test
    public void gradesShowEachActivityOfACourse() throws Exception {
        INetworkService grades = SyncServiceCaller.createService(TalbevelUserGradeReportSyncService.class); // as a full sync does
        grades.setModuleType("user_grade");
        grades.setContext(ApplicationProvider.getApplicationContext());
        grades.setInput();
        SyncServiceCaller.getInstance().dispatch(grades);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM user_activity_grade_report WHERE course_id = '11' AND activity_id = '51'") >= 1
                && LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE cmid = '1003'") == 1);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.pie_chart_layout);
        ShadowLooper.idleMainLooper();
        RecyclerView achievements = home.findViewById(R.id.user_achievement_recyclerview);
        LearnerSession.waitFor(() -> achievements.getAdapter().getItemCount() > 0);
        for (int i = 0; i < 5 && !EventListJobTest.texts(achievements).contains(home.getString(R.string.grade)); i++) {
            achievements.scrollToPosition(i); // the grade tile comes last
            ShadowLooper.idleMainLooper();
        }
        LearnerHome.click(achievements, home.getString(R.string.grade));
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
        String texts = LearnerHome.texts(LearnerHome.shown(home).requireView());
        assertTrue(texts, texts.contains("Roles essay") && texts.contains("80.00 %"));
    }

    @Test
    public void aCertificateTappedOfflineIsNotFetchedButExplained() {
        ContentValues certificate = new ContentValues(); // as the certificate sync stores it
        certificate.put("certificate_id", "401");
        certificate.put("course_id", "11");
        certificate.put("cmid", "1001");
        certificate.put("course_full_name", "Agile Foundations");
        certificate.put("activity_name", "Agile manifesto");
        certificate.put("certificate_issued_date", "1736000000");
        certificate.put("certificate_url", server.baseUrl() + "/mod/certificate/view.php?id=401");
        certificate.put("user_id", "501");
        DBAdapter.getDatabase().insert("user_certificate", null, certificate);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.pie_chart_layout);
        ShadowLooper.idleMainLooper();
        RecyclerView achievements = home.findViewById(R.id.user_achievement_recyclerview);
        LearnerSession.waitFor(() -> EventListJobTest.texts(achievements).contains(home.getString(R.string.certificate)));
        LearnerHome.click(achievements, home.getString(R.string.certificate));
        ShadowLooper.idleMainLooper();
        LearnerSession.waitFor(() -> home.findViewById(R.id.rec_certificates) != null
                && ((RecyclerView) home.findViewById(R.id.rec_certificates)).getChildCount() > 0);
        RecyclerView certificates = home.findViewById(R.id.rec_certificates);
        int row = 0;
        while (!"401".equals(((CertificateListAdapter) certificates.getAdapter()).getCertificates().get(row).getId())) {
            row++; // the chain's certificate sync can list the server's certificate above it
        }
        certificates.scrollToPosition(row); // as a finger scrolls the list
        ShadowLooper.idleMainLooper();

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LearnerHome.tap(certificates.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ctViewBtn));
        assertEquals(home.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(ApplicationUtil.getAchievementFolderPath(), "cert_401.pdf").exists());
    }
}
