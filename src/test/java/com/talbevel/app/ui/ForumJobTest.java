package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.sendingservices.TalbevelAddForumDiscussionService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelForumListActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sync.PendingSyncUploader;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * The forum screen, opened as the activity list opens it, lists the stored discussions;
 * a new discussion typed into its sheet is kept locally and sent to the server, which gives it
 * its id.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobTest {

    private StandInServer server;
    private Home home;
    private View screen;

    @Before
    public void openTheForum() throws Exception {
        server = StandInServer.start(0);
        // the forum, the tutor's discussion and its posts come with the first sync
        LearnerSession.logInAndSync(ApplicationProvider.getApplicationContext(), server);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE discussion = 81") == 2);

        home = Robolectric.buildActivity(Home.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("server_forum_id", "71");
        bundle.putString("course_id", "11");
        bundle.putString("forum_title", "Agile Q&A");
        bundle.putString("course_name", "Agile Foundations");
        bundle.putString("forum_cmId", "1004");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelForumDetailFragment", bundle);
        AppStart.idle(home, 300);
        screen = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the buttons' double-tap guard
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void forumListsDiscussionsAndSendsANewOne() throws Exception {
        assertTrue(texts(screen.findViewById(R.id.recyclerView)).contains("Daily standups"));

        LearnerHome.tap(screen.findViewById(R.id.btnAddNew));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etDesc)).setText("Start, stop, continue?");
        LearnerHome.tap(sheet.findViewById(R.id.btnSave));
        AppStart.idle(home, 200);
        // the mistake: without a title the discussion is refused, kept nowhere and not sent
        assertEquals(home.getString(R.string.enter_title), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion"));
        assertEquals(1, server.table("forum_discussions").size());

        ((EditText) sheet.findViewById(R.id.etTitle)).setText("Retro format");
        LearnerHome.tap(sheet.findViewById(R.id.btnSave));
        AppStart.idle(home, 200);
        assertTrue(texts(screen.findViewById(R.id.recyclerView)).contains("Retro format"));

        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion WHERE is_sync = '1'") == 2);
        String sent = server.table("forum_discussions").get(1).toString();
        assertTrue(sent, sent.contains("Retro format") && sent.contains("Start, stop, continue?") && sent.contains("\"forumid\":\"71\""));
        assertTrue(LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion WHERE server_discussion_id = ?",
                server.table("forum_discussions").get(1).getAsJsonObject().get("id").getAsString()) == 1);

        // the new discussion's first post, the learner's own, is stored; edited offline (its new text kept, not yet
        // sent), it reaches the server with the next upload
        String discussion = server.table("forum_discussions").get(1).getAsJsonObject().get("id").getAsString();
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE discussion = ? AND from_user_id = 501"
                + " AND server_post_id IS NOT NULL", discussion) == 1);
        DBAdapter.getDatabase().execSQL("UPDATE forum_post SET message = 'Start, stop, continue? Or four Ls?', sent_status = '0'"
                + " WHERE discussion = ?", new Object[]{discussion});
        PendingSyncUploader.uploadForumData(home);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE discussion = ? AND sent_status = '1'", discussion) == 1);
        JsonObject edit = server.table("forum_post_edits").get(0).getAsJsonObject();
        assertEquals(server.table("forum_posts").get(2).getAsJsonObject().get("postid").getAsString(), edit.get("postid").getAsString());
        assertEquals("Start, stop, continue? Or four Ls?", edit.get("message").getAsString());
        // the sync manager hears that the edit went through
        LearnerSession.waitFor(() -> "success".equals(SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList()
                .get(ApplicationConstantBase.TALBEVEL_LOCAL_EDIT_FORUM_POST).getStatus()));
    }

    @Test
    public void aDiscussionIsSavedWithAPickedFileAndTheNextOneWithoutIt() throws Exception {
        // the forum limits neither the number nor the size of files (maxattachments and maxbytes 0)
        File picked = new File(home.getCacheDir(), "agenda.txt");
        Files.write(picked.toPath(), "Check-in, blockers".getBytes(StandardCharsets.UTF_8));
        LearnerHome.tap(screen.findViewById(R.id.btnAddNew));
        Dialog sheet = ShadowDialog.getLatestDialog();
        LearnerHome.tap(sheet.findViewById(R.id.ivAttachFile));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ((EditText) sheet.findViewById(R.id.etTitle)).setText("Standup agenda");
        ((EditText) sheet.findViewById(R.id.etDesc)).setText("What we cover");
        LearnerHome.tap(sheet.findViewById(R.id.btnSave));
        AppStart.idle(home, 200);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion WHERE name LIKE '%Standup agenda%' AND file_name = 'agenda.txt'"));

        // the next discussion, with no file picked, carries none
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LearnerHome.tap(screen.findViewById(R.id.btnAddNew));
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etTitle)).setText("Retro format");
        ((EditText) sheet.findViewById(R.id.etDesc)).setText("Start, stop, continue?");
        LearnerHome.tap(sheet.findViewById(R.id.btnSave));
        AppStart.idle(home, 200);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion WHERE name LIKE '%Retro format%'"
                + " AND (file_name IS NULL OR file_name = '')"));
    }

    @Test
    public void aDiscussionTheServerRefusedGoesOnceWithItsFileOnTheNextUpload() throws Exception {
        // the LMS refuses the session (status 0): the discussion stays unsent, and its sender stops listening
        JsonArray tokens = server.table("tokens");
        JsonArray issued = tokens.deepCopy();
        while (tokens.size() > 0) {
            tokens.remove(0);
        }
        DBAdapter.getDatabase().execSQL("INSERT INTO forum_discusstion (course, forum, name, message, userid, is_sync)"
                + " VALUES (11, 71, 'Retro format', 'Start, stop, continue?', 501, '0')");
        PendingSyncUploader.uploadForumData(home);
        LearnerSession.waitFor(() -> SyncEventManager.getInstance().internalNetworkSubscribers.stream()
                .noneMatch(subscriber -> subscriber instanceof TalbevelAddForumDiscussionService));
        assertEquals(1, server.table("forum_discussions").size());

        // signed in again, with a file kept for it: the next upload sends the file once and the discussion once
        tokens.addAll(issued);
        File file = new File(ApplicationUtil.getTalbevelForumFolderPath(), "retro.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "Start, stop, continue".getBytes(StandardCharsets.UTF_8));
        DBAdapter.getDatabase().execSQL("UPDATE forum_discusstion SET file_name = 'retro.txt' WHERE name = 'Retro format'");
        PendingSyncUploader.uploadForumData(home);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM forum_discusstion WHERE name = 'Retro format' AND is_sync = '1'") == 1);
        LearnerSession.waitFor(() -> SyncEventManager.getInstance().internalNetworkSubscribers.stream()
                .noneMatch(subscriber -> subscriber instanceof TalbevelAddForumDiscussionService));
        assertEquals(1, server.table("uploads").size());
        assertEquals(2, server.table("forum_discussions").size());
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("id").getAsString(),
                server.table("forum_discussions").get(1).getAsJsonObject().get("itemid").getAsString());
    }

    @Test
    public void aPostIsRepliedToAndTheReplyEdited() throws Exception {
        LearnerHome.click(screen.findViewById(R.id.recyclerView), "Daily standups");
        AppStart.idle(home, 500);
        RecyclerView posts = home.findViewById(R.id.rvDicussionPost);
        LearnerHome.click(posts, "Reply");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.textLabel)).setText("Ten minutes works for us");
        LearnerHome.tap(sheet.findViewById(R.id.submitBtn));
        AppStart.idle(home, 300);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE discussion = 81 AND message LIKE '%Ten minutes works%'"));

        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1); // the reply, the last post
        LearnerHome.shown(home);
        View edit = posts.findViewHolderForAdapterPosition(posts.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.acIvEdit);
        assertTrue(edit.isShown()); // the learner's own reply shows its edit icon
        LearnerHome.tap(edit);
        sheet = ShadowDialog.getLatestDialog();
        EditText message = sheet.findViewById(R.id.textLabel);
        assertEquals("Ten minutes works for us", message.getText().toString());
        message.setText("Ten minutes, standing");
        LearnerHome.tap(sheet.findViewById(R.id.submitBtn));
        AppStart.idle(home, 300);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE discussion = 81 AND message LIKE '%Ten minutes, standing%'"));
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM forum_post WHERE message LIKE '%Ten minutes works%'"));
    }

    @Test
    public void aDiscussionWindowShowsItsPostsAndSendsATypedOne() throws Exception {
        openStandupsDiscussion("TalbevelForumDiscussionWindowFragment");
        View window = LearnerHome.shown(home).requireView();
        assertTrue(texts(window), texts(window).contains("Fifteen minutes at most."));
        ((EditText) window.findViewById(R.id.messageTxt)).setText("Ten minutes works");
        LearnerHome.tap(window.findViewById(R.id.sendBtnId));
        LearnerSession.waitFor(() -> server.table("forum_posts").toString().contains("Ten minutes works"));
    }

    @Test
    public void aPostPinnedFromTheToolbarIsKeptPinned() throws Exception {
        openStandupsDiscussion("TalbevelForumDiscussionWindowFragment");
        RecyclerView posts = LearnerHome.shown(home).requireView().findViewById(R.id.teacherForumRecyclerView);
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.messageCard).performLongClick();
        ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_pin, 0);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM pined_message WHERE type = 'pin'") == 1);
        AppStart.idle(home, 1500); // the pin's fly-to-drawer animation runs and ends
        assertEquals("Animation Done...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerForumsListsTheLearnersForumsAndAForumItsDiscussions() throws Exception {
        home = Robolectric.buildActivity(Home.class).setup().get(); // the app started again, on the dashboard
        LearnerHome.openFromDrawer(home, "Forums");
        View forums = LearnerHome.shown(home).requireView();
        assertTrue(texts(forums), texts(forums).contains("Agile Q&A\n"));
        LearnerHome.click(forums, "Agile Q&A");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelForumDetailFragment);
        assertTrue(texts(LearnerHome.shown(home).requireView()).contains("Daily standups"));
    }

    @Test
    public void aCoursesForumListOpensTheTappedForum() throws Exception {
        Bundle course = new Bundle(); // as a course card's forum button opens the course's forums
        course.putString("courserIdString", "11");
        course.putString("courseName", "Agile Foundations");
        ApplicationUtil.openClass(TalbevelForumListActivity.newInstance(TalbevelForumListActivity.class.getName(), course), home);
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Q&A");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelLauncherForumDiscussionListActivity);
        AppStart.idle(home, 300);
        LearnerHome.click(home.findViewById(R.id.forumdiscussionlist), "Daily standups"); // the forum's discussion, listed and opened
        assertTrue(texts(LearnerHome.shown(home).requireView()).contains("Fifteen minutes at most."));
    }

    /** Opens the "Daily standups" discussion in the given screen, as the event list opens a discussion. */
    private void openStandupsDiscussion(String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("discussionforum_id", "81");
        bundle.putString("courserIdString", "11");
        bundle.putString("forumid", "71");
        bundle.putString("screenUIFor", "forumPost");
        bundle.putString("discussionName", "Daily standups");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, screen, bundle);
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

    @Test
    public void aLongDiscussionsPostScreenLoadsItsOlderPostsWhenScrolledToTheOldest() throws Exception {
        for (int i = 1; i <= 12; i++) { // twelve older posts of the discussion, an hour apart
            ContentValues post = new ContentValues();
            post.put("server_post_id", 8200 + i);
            post.put("discussion", 81);
            post.put("forum_id", 71);
            post.put("parent", 8101);
            post.put("from_user_id", 502);
            post.put("user_name", "Tomas Tutor");
            post.put("message", "Older post " + i);
            post.put("modified_time", 1735900000 + i * 3600);
            post.put("sent_status", 1);
            DBAdapter.getDatabase().insert("forum_post", null, post);
        }
        openStandupsDiscussion("TalbevelDiscussionsWindowActivity"); // the discussion's posts in the discussions window
        AppStart.idle(home, 500);
        RecyclerView posts = home.findViewById(R.id.teacher_list_recyclerView);
        for (int page = 0; page < 3; page++) { // the oldest shown post, then the oldest of each older page
            posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
            AppStart.idle(home, 500);
        }
        assertTrue(texts(posts), texts(posts).contains("Older post 1\n"));
    }
}
