package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.activitywallactivity.QuizActivity;
import com.talbevel.app.activitywallactivity.QuizGradeActivity;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.action.ActivityRequest;
import app.sync2.ActionDispatcher;

import standin.LearnerSession;
import standin.StandInServer;

/** The learner opens a synced live quiz, answers it, submits it to the LMS and sees the review. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        home = AppStart.toHome().get();
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        long now = System.currentTimeMillis() / 1000;
        row("course_user", "course_server_id", "11", "user_id", "501", "user_role", "student");
        row("quiz", "quiz_server_id", "41", "topic_id", "101", "course_id", "11", "cmid", "1002", "name", "Values quiz",
                "type", "live", "available_from", String.valueOf(now - 3600), "available_till", String.valueOf(now + 86400),
                "description", "Agile values", "total_attempt", "2", "duration", "600", "display_feedback", "1", "visible", "1");
        row("quiz_user", "quiz_server_id", "41", "user_id", "501", "topic_id", "101", "my_attempt", "0");
        row("question", "quiz_id", "41", "q_server_id", "900", "description", "Individuals come before processes", "type", "truefalse");
        row("answer", "q_server_id", "900", "ans_server_id", "9001", "choiceanswer", "True", "is_correct", "correct");
        row("answer", "q_server_id", "900", "ans_server_id", "9002", "choiceanswer", "False", "is_correct", "incorrect");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void takeSubmitAndReviewALiveQuiz() throws Exception {
        openQuiz();
        assertEquals("Values quiz", ((TextView) home.findViewById(R.id.quizname)).getText().toString());
        assertEquals("2/2", ((TextView) home.findViewById(R.id.quizattemptsallowed)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.reattempt).getVisibility()); // a first attempt: nothing to re-attempt
        assertTrue(home.findViewById(R.id.quizstart).isEnabled());

        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.quizstart));
        AppStart.idle(home, 1000);
        assertTrue(shown() instanceof TalbevelQuizActivity);
        LearnerHome.click(shown().requireView(), "True");
        LearnerHome.click(shown().requireView(), "Submit");
        LearnerHome.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM my_answer WHERE quiz_id = 41 AND is_upload = 1") > 0);
        JsonObject attempt = server.table("quiz_attempts").get(0).getAsJsonObject();
        assertEquals("900|$|9001", attempt.get("string").getAsString());
        assertEquals("1", attempt.get("attempt").getAsString());
        assertEquals(1, LearnerSession.count("SELECT my_attempt FROM quiz_user WHERE quiz_server_id = 41"));
        AppStart.idle(home, 1000);
        assertTrue(shown() instanceof TalbevelQuizPracticeReviewActivity);
        assertTrue(withText(shown().getView(), "Values quiz").isShown());
    }

    @Test
    public void aQuizWithoutADescriptionStillShowsItsDuration() throws Exception {
        DBAdapter.getDatabase().execSQL("UPDATE quiz SET description = NULL WHERE quiz_server_id = 41");
        openQuiz();
        assertEquals("10 min", ((TextView) home.findViewById(R.id.quizduration)).getText().toString());
    }

    @Test
    public void usedUpAttemptsLeaveOnlyTheReview() throws Exception {
        DBAdapter.getDatabase().execSQL("UPDATE quiz_user SET my_attempt = 2 WHERE quiz_server_id = 41");
        openQuiz();
        assertEquals(View.GONE, home.findViewById(R.id.quizstart).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.seereviewlinear).getVisibility());
        LearnerHome.click(shown().requireView(), "My last attempts (2)");
        AppStart.idle(home, 1000);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizPracticeReviewActivity);
        assertTrue(shown().requireView().findViewById(R.id.greyHeader).getBottom() <= shown().requireView().findViewById(R.id.reviewlist).getTop()); // the header above the list
    }

    @Test
    public void theReviewListsAQuestionOfATypeItDoesNotMark() throws Exception {
        row("question", "quiz_id", "41", "q_server_id", "901", "description", "How many values are there?", "type", "numerical");
        row("my_answer", "quiz_id", "41", "q_server_id", "900", "answer", "9001", "my_attempt", "2", "user_id", "501");
        row("my_answer", "quiz_id", "41", "q_server_id", "901", "answer", "4", "my_attempt", "2", "user_id", "501");
        DBAdapter.getDatabase().execSQL("UPDATE quiz_user SET my_attempt = 2 WHERE quiz_server_id = 41");
        openQuiz();
        LearnerHome.click(shown().requireView(), "My last attempts (2)");
        AppStart.idle(home, 1000);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizPracticeReviewActivity);
        assertEquals(2, ((RecyclerView) shown().requireView().findViewById(R.id.reviewlist)).getChildCount()); // both questions, the numerical one without marks
    }

    @Test
    public void lowBatteryAsksFirstAndNoLeavesTheQuizUnstarted() throws Exception {
        openQuiz();
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.quizstart));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ApplicationUtil.getLabelString(R.string.strNotBatry, new String[] {"quiz"}, 1),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        LearnerHome.tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        AppStart.idle(home, 500);
        assertTrue(shown() instanceof TalbevelQuizStartActivity);
        assertEquals(0, LearnerSession.count("SELECT my_attempt FROM quiz_user WHERE quiz_server_id = 41"));
        assertEquals(0, server.table("quiz_attempts").size());
    }

    @Test
    public void theQuizPushHandlerOpensTheQuizItNames() throws Exception {
        ActivityRequest push = ActionDispatcher.getInstance().createAction(QuizActivity.class); // as a tapped wall row makes it
        push.inputData(null, home);
        push.actionListener("41", "41", "0", "11", null, home);
        AppStart.idle(home, 1000);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizStartActivity);
        assertEquals("Values quiz", ((TextView) home.findViewById(R.id.quizname)).getText().toString());
        assertTrue(home.findViewById(R.id.quizstart).isEnabled());
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.quizstart));
        AppStart.idle(home, 1000);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizActivity);
    }

    @Test
    public void theQuizGradePushHandlerOpensTheQuizMarksWithOneMessage() throws Exception {
        home = LearnerHome.open(server); // the learner's courses, one marks page each
        ActivityRequest push = ActionDispatcher.getInstance().createAction(QuizGradeActivity.class); // as a tapped wall row makes it
        push.inputData(null, home);
        push.actionListener("41", "41", "0", "11", null, home);
        AppStart.idle(home, 1000);
        String texts = LearnerHome.texts(shown().requireView());
        assertTrue(texts, texts.contains("No quiz marks in this course yet.") && !texts.contains("Navigate to screen"));
    }

    @Test
    public void aQuizFromTheServerOpensWithItsQuestionsAfterTheSync() throws Exception {
        home = LearnerHome.open(server); // the full sync fetches the quiz's questions with their answers
        DBAdapter.getDatabase().execSQL("DELETE FROM question WHERE q_server_id = 900"); // only the server's questions
        assertEquals(2, LearnerSession.count("SELECT COUNT(*) FROM answer WHERE q_server_id = 4102 AND ans_server_id IN (41021, 41022)"));
        openQuiz();
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.quizstart));
        AppStart.idle(home, 1000);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizActivity);
        String texts = LearnerHome.texts(shown().requireView());
        assertTrue(texts, texts.contains("Working software is valued over comprehensive documentation.") && texts.contains("True")
                || texts.contains("Which value does the manifesto put first?") && texts.contains("Individuals and interactions")
                || texts.contains("Name the document that lists the four agile values.")
                || texts.contains("Describe a time you chose responding to change over following a plan."));
    }

    private void openQuiz() throws InterruptedException {
        Bundle quiz = new Bundle();
        quiz.putString("activity_id", "41");
        quiz.putString("cmId", "1002");
        quiz.putString("topic_id", "101");
        quiz.putString("name", "Values quiz");
        quiz.putString("type", "quiz");
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelQuizStartActivity.newInstance("1001", quiz));
        AppStart.idle(home, 1000);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void row(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        DBAdapter.getDatabase().insert(table, null, values);
    }

    @Test
    public void theQuizTimeRunningOutWhileTheAppIsAwayShowsTheReviewOnReturn() throws Exception {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        home = controller.get();
        openQuiz();
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.quizstart));
        AppStart.idle(home, 1000);
        LearnerHome.click(shown().requireView(), "True");
        controller.pause().stop(); // the learner leaves the app mid-quiz
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601)); // the quiz's 600 s run out meanwhile
        controller.start().resume();
        AppStart.idle(home, 1000);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizPracticeReviewActivity);
        assertEquals(1, LearnerSession.count("SELECT my_attempt FROM quiz_user WHERE quiz_server_id = 41"));
    }

    @Test
    public void nextTappedBeforeTheQuestionsHaveLoadedLeavesTheQuizToShowThem() throws Exception {
        openQuiz();
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SQLiteDatabase database = DBAdapter.getDatabase();
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
                if (fragment instanceof TalbevelQuizActivity) {
                    database.beginTransaction(); // the database is busy as the quiz opens, so its questions load slowly
                }
            }
        }, false);
        LearnerHome.tap(home.findViewById(R.id.quizstart));
        try {
            AppStart.idle(home, 1000);
            assertTrue(String.valueOf(shown()), shown() instanceof TalbevelQuizActivity);
            View previous = withText(shown().requireView(), "Previous");
            LearnerHome.tap(((ViewGroup) previous.getParent()).getChildAt(1)); // Next, before its label is set
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        AppStart.idle(home, 1000);
        assertTrue(LearnerHome.texts(shown().requireView()).contains("Individuals come before processes"));
    }
}
