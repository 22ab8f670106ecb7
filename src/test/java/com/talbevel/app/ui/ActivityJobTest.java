package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbevel.app.R;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.ui.page.TalbevelPageDetailFragment;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * A topic's activity list opens a page activity by its type; leaving the page records its
 * completion, which ActivityCompletionService sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pageActivityOpensAndItsCompletionReachesTheServer() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM page_list WHERE cmid = '1001'") == 1); // the sync's chain lists the pages after the topic resources
        LearnerHome.openBy(home, "Agile Foundations");
        LearnerHome.openBy(home, "Why agile");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Activities");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile manifesto");

        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelPageDetailFragment);
        WebView page = shown.requireView().findViewById(R.id.cwvWebview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Individuals and interactions"));

        home.onBackPressed();
        LearnerSession.waitFor(() -> completed("1001"));
    }

    @Test
    public void aPageMadeByItsFactoryShowsThatPageAndRecordsItsCompletion() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM page_list WHERE cmid = '1001'") == 1);
        android.os.Bundle page = new android.os.Bundle();
        page.putString("page_server_id", "31");
        page.putString("page_title", "Agile manifesto");
        page.putString("cmId", "1001");
        ApplicationUtil.openClass(TalbevelPageDetailFragment.newInstance(TalbevelPageDetailFragment.class.getName(), page), home);
        WebView content = LearnerHome.shown(home).requireView().findViewById(R.id.cwvWebview);
        assertTrue(String.valueOf(shadowOf(content).getLastLoadDataWithBaseURL()),
                shadowOf(content).getLastLoadDataWithBaseURL() != null && shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Individuals and interactions"));

        home.onBackPressed();
        LearnerSession.waitFor(() -> completed("1001"));
    }

    @Test
    public void anActivityNotYetAvailableShowsWhyInsteadOfOpening() throws Exception {
        JsonObject manifesto = server.table("modules").get(0).getAsJsonObject();
        manifesto.addProperty("cmavail", false);
        manifesto.addProperty("cmavailmessage", "<p>Opens after the values quiz</p>");
        Home home = LearnerHome.open(server);
        LearnerHome.openBy(home, "Agile Foundations");
        LearnerHome.openBy(home, "Why agile");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Activities");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile manifesto");

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Opens after the values quiz", ((TextView) alert.findViewById(android.R.id.message)).getText().toString().trim());
        assertFalse(LearnerHome.shown(home) instanceof TalbevelPageDetailFragment);
    }

    @Test
    public void aFileActivityIsMarkedCompleteFromItsSheet() throws Exception {
        server.table("modules").get(3).getAsJsonObject().addProperty("completion", 1); // the slides: marked complete by hand
        Home home = LearnerHome.open(server);
        LearnerHome.openBy(home, "DevOps Basics");
        LearnerHome.openBy(home, "Build pipelines");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Activities");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Pipeline slides");

        LearnerHome.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mark as complete");
        LearnerSession.waitFor(() -> completed("2001"));
        int ended = server.table("sync_logs").size();
        ApplicationConstantBase.MANUAL_SYNC_FLAG = true; // the next sync, as the sync strip's Sync now starts it
        SyncEventManager.getInstance().fireEventSyncStarted(home, true);
        LearnerSession.waitFor(() -> server.table("sync_logs").size() > ended); // its module list answers the completion sent
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE cmid = 2001 AND completion_status = 1"));
    }

    @Test
    public void aDownloadedFileOpensInItsScreenWhereDeleteAndDownloadTakeAFinger() throws Exception {
        Home home = LearnerHome.open(server);
        File slides = new File(ApplicationUtil.getResourceFolderPath(), ApplicationUtil.getInstance().createFileNameWithCmId("pipelines.pdf", "2001"));
        LearnerHome.openBy(home, "DevOps Basics");
        LearnerHome.openBy(home, "Build pipelines");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Activities");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Pipeline slides");
        LearnerHome.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Download");
        LearnerSession.waitFor(slides::exists);
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Pipeline slides");
        LearnerHome.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Open now");

        Fragment screen = LearnerHome.shown(home);
        assertTrue(String.valueOf(screen), screen instanceof TalbevelResourceDetailFragment);
        LearnerHome.click(screen.requireView(), "Delete");
        LearnerHome.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(slides.exists());
        LearnerHome.click(screen.requireView(), "Download");
        LearnerSession.waitFor(slides::exists);
        LearnerSession.waitFor(() -> LearnerHome.texts(screen.requireView()).contains("Downloaded\n"));
    }

    private boolean completed(String cmid) {
        for (JsonElement row : server.table("completions")) {
            if (cmid.equals(row.getAsJsonObject().get("cmid").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
