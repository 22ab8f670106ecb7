package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.sync.PendingSyncUploader;

import com.google.gson.JsonElement;
import com.talbevel.app.R;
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
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/** The support tickets list from the server, a reply to one, and a new ticket. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        SyncManager.getInstance(); // running since the login's sync
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listReplyAndRaiseTickets() throws Exception {
        server.table("complaints").get(0).getAsJsonObject().addProperty("status", "7"); // waiting on the learner
        Home home = LearnerHome.open(server); // the learner's courses synced
        LearnerHome.openFromDrawer(home, "Support");
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE complain_id = '901'") == 1);
        RecyclerView tickets = home.findViewById(R.id.supportRecyclerView);
        LearnerSession.waitFor(() -> tickets.getAdapter().getItemCount() == 1);

        View row = tickets.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Waiting on user", ((TextView) row.findViewById(R.id.tvSupportStatus)).getText().toString());
        LearnerHome.click(row, "Waiting on user");
        assertTrue(shown(home) instanceof SupportDetailsFragment);
        assertEquals("Waiting on user", ((TextView) home.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals("Quiz will not open", ((TextView) home.findViewById(R.id.catSupportTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvReplyList)).getAdapter().getItemCount());
        LearnerHome.click(shown(home).requireView(), "Reply");
        assertTrue(shown(home) instanceof TalbevelReplySupportFragment);
        AutoCompleteTextView status = home.findViewById(R.id.actv_new_support_status);
        assertEquals("Agile Foundations", ((TextView) home.findViewById(R.id.actv_course_name_dropDown)).getText().toString());
        pick(status, "Resolved");
        ((EditText) home.findViewById(R.id.cet_msg_edit_text)).setText("Chrome on Android");
        LearnerHome.click(shown(home).requireView(), "Reply");
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM raise_complain_reply WHERE complain_id = '901' AND is_sync = '1'") == 2);
        assertEquals("Chrome on Android", field(server.table("complaint_replies").get(0), "message"));

        home.getSupportFragmentManager().popBackStackImmediate();
        LearnerHome.click(shown(home).requireView(), "New request");
        assertTrue(shown(home) instanceof TalbevelNewSupportFragment);
        ((EditText) home.findViewById(R.id.cetSubjectEditText)).setText("Certificate missing");
        ((EditText) home.findViewById(R.id.cetDescEditText)).setText("I finished the course last week.");
        pick(home.findViewById(R.id.actvCourseDropDown), "DevOps Basics");
        TextView attach = home.findViewById(R.id.catImageTxt);
        assertEquals("Attach a file", attach.getHint().toString()); // shown while no file is attached
        LearnerHome.tap(attach); // opens the file picker
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).getNextStartedActivity().getAction());
        LearnerHome.click(shown(home).requireView(), "Send");
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE subject = 'Certificate missing' AND course_id = '12' AND is_sync = '1'") == 1);
        assertEquals(2, server.table("complaints").size());
        assertEquals("I finished the course last week.", field(server.table("complaints").get(1), "descriptions"));
        // the list's sync brings the raised ticket back as the server keeps it, and the list shows both
        String raised = field(server.table("complaints").get(1), "id");
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE complain_id = ? AND status = '6'"
                + " AND description = 'I finished the course last week.'", raised) == 1);
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE complain_id IS NULL OR status IS NULL"));
        assertEquals("the reply's status stays", 1, LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE complain_id = '901' AND status = '3'"));
        assertTrue(shown(home) instanceof TalbevelSupportFragment); // back on the list
        LearnerSession.waitFor(() -> ((RecyclerView) home.findViewById(R.id.supportRecyclerView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTicketInAStatusWithNoNameStillShowsInTheList() throws Exception {
        server.table("complaints").get(0).getAsJsonObject().addProperty("status", "8"); // a status this app does not name
        Home home = LearnerHome.open(server);
        LearnerHome.openFromDrawer(home, "Support");
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE complain_id = '901'") == 1);
        RecyclerView tickets = home.findViewById(R.id.supportRecyclerView);
        LearnerSession.waitFor(() -> tickets.getAdapter().getItemCount() == 1);
        shown(home);
        View row = tickets.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quiz will not open", ((TextView) row.findViewById(R.id.supportTitle)).getText().toString());
        LearnerHome.click(row, "Quiz will not open");
        assertTrue(shown(home) instanceof SupportDetailsFragment);
        assertEquals("Quiz will not open", ((TextView) home.findViewById(R.id.catSupportTitle)).getText().toString());
    }

    @Test
    public void ticketWithoutSubjectIsRefused() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LearnerHome.openFromDrawer(home, "Support");
        shown(home);
        LearnerHome.tap(home.findViewById(R.id.fabCircle));
        assertTrue(shown(home) instanceof TalbevelNewSupportFragment);
        ((EditText) home.findViewById(R.id.cetDescEditText)).setText("The badge page stays blank.");
        LearnerHome.click(shown(home).requireView(), "Send");
        shown(home);

        assertEquals(home.getString(R.string.no_describe_any_detail_lbl), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof TalbevelNewSupportFragment);
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE description = 'The badge page stays blank.'"));
        assertEquals(1, server.table("complaints").size());
    }

    @Test
    public void aTicketWhoseAttachmentIsGoneIsSentWithoutIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ContentValues ticket = new ContentValues(); // stored as the new-request form stores it
        ticket.put("subject", "Video will not play");
        ticket.put("description", "The intro video stays black.");
        ticket.put("status", "6");
        ticket.put("course_id", "12");
        ticket.put("company_id", "");
        ticket.put("file_name", "screen.png"); // no longer in the support folder
        ticket.put("is_anonymous", "0");
        ticket.put("is_sync", "0");
        ApplicationUtil.getInstance().saveDataInDB("raise_complain_list", null, ticket, context);
        PendingSyncUploader.uploadUserComplaints(context, false);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM raise_complain_list WHERE subject = 'Video will not play' AND is_sync = '1'") == 1);
        assertEquals("The intro video stays black.", field(server.table("complaints").get(1), "descriptions"));
    }

    /** Taps the drop-down field, which opens its list, and taps the item in the list. */
    private static void pick(AutoCompleteTextView field, String item) {
        LearnerHome.tap(field);
        assertTrue(field.isPopupShowing());
        LearnerHome.click(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), item);
        assertEquals(item, field.getText().toString());
    }

    private static String field(JsonElement row, String name) {
        return row.getAsJsonObject().get(name).getAsString();
    }

    private static Fragment shown(Home home) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
