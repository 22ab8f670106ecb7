package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.SubmitSurveyQuestionService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.LearnerSession;
import standin.StandInServer;

/** The learner picks a survey from the list, answers it, submits it to the LMS and opens its review. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        home = AppStart.toHome().get();
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        long now = System.currentTimeMillis() / 1000;
        row("course", "course_server_id", "11", "full_name", "Agile Foundations", "update_time", "0");
        row("course_user", "course_server_id", "11", "user_id", "501", "visible_status", "1");
        row("survey", "id", "1", "questionnaire_survey_id", "81", "course_server_id", "11", "survey_name", "Sprint retro",
                "start_time", String.valueOf(now - 3600), "closed_time", String.valueOf(now + 86400), "response_type", "Unlimited",
                "course_module_id", "1005", "survey_type", "public", "visible", "1");
        row("survey_user", "id", "1", "user_id", "501", "questionnaire_survey_id", "81", "my_attempt", "0");
        row("survey_question", "id", "1", "questionnaire_id", "810", "questionnaire_survey_id", "81", "question_type", "Radio Buttons",
                "question_content", "Was the retro useful?", "question_required", "1");
        row("survey_question_choice", "questionnaire_id", "810", "questionnaire_survey_id", "81", "choice_content", "Very", "choice_id", "8101");
        row("survey_question_choice", "questionnaire_id", "810", "questionnaire_survey_id", "81", "choice_content", "Not much", "choice_id", "8102");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void answerSubmitAndReviewASurvey() throws Exception {
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        assertEquals("Sprint retro", ((TextView) home.findViewById(R.id.surveyname)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.click(shown().requireView(), "Sprint retro");
        AppStart.idle(home, 500);
        assertTrue(shown() instanceof TalbevelSurveyAttemptActivity);
        assertTrue(withText(shown().getView(), "Was the retro useful?").isShown());
        LearnerHome.click(shown().requireView(), "Very");
        LearnerHome.click(shown().requireView(), "Submit");

        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM survey_answer WHERE survey_id = 81 AND server_is_response = 'Y'") == 1);
        JsonObject sent = server.table("survey_answers").get(0).getAsJsonObject();
        assertEquals("q810|#|8101", sent.get("string").getAsString());
        assertEquals(1, LearnerSession.count("SELECT my_attempt FROM survey_user WHERE questionnaire_survey_id = 81"));

        AppStart.idle(home, 1000);
        assertTrue(shown() instanceof TalbevelSurveyActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.greenbtnid));
        AppStart.idle(home, 1000);
        assertTrue(shown() instanceof TalbevelSurveyReviewActivity);
        // one row a question: its number and the chosen answer
        assertEquals("Q1:", ((TextView) shown().requireView().findViewById(R.id.reviewquesno)).getText().toString());
        assertEquals("Very", ((TextView) shown().requireView().findViewById(R.id.reviewans)).getText().toString());
    }

    @Test
    public void aSurveyFromTheServerIsAnsweredAndItsAnswersComeBackWithTheNextSyncs() throws Exception {
        home = LearnerHome.open(server); // the full sync fetches the surveys, then their questions, and ends
        assertEquals(3, LearnerSession.count("SELECT COUNT(*) FROM survey_question WHERE questionnaire_survey_id = 82"));
        DBAdapter.getDatabase().execSQL("DELETE FROM survey WHERE questionnaire_survey_id = 81"); // only the server's survey
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Team health check", ((TextView) home.findViewById(R.id.surveyname)).getText().toString());
        LearnerHome.click(shown().requireView(), "Team health check");
        AppStart.idle(home, 500);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelSurveyAttemptActivity);
        assertTrue(withText(shown().getView(), "How is the team's mood?").isShown());
        assertTrue(withText(shown().getView(), "Tense").isShown());
        for (String answer : new String[]{"Tense", "Next", "No", "Next", "Clear", "Submit"}) {
            LearnerHome.click(shown().requireView(), answer);
        }
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM survey_answer WHERE survey_id = 82 AND server_is_response = 'Y'") == 3);

        syncEnds(); // the next sync reads the answers back from the server, once each
        assertEquals(3, LearnerSession.count("SELECT COUNT(*) FROM survey_answer WHERE survey_id = 82"));
        DBAdapter.getDatabase().execSQL("DELETE FROM survey_answer"); // as on a new device: the sync after brings them back
        DBAdapter.getDatabase().execSQL("DELETE FROM surveyresponse_checksum_users");
        syncEnds();
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.greenbtnid));
        AppStart.idle(home, 1000);
        assertTrue(shown() instanceof TalbevelSurveyReviewActivity);
        for (String answer : new String[]{"Tense", "No", "Clear"}) {
            assertTrue(answer, withText(shown().requireView(), answer) != null);
        }
    }

    @Test
    public void aServerSurveyThatAnotherUserOfTheDeviceHoldsIsLinkedToTheLearnerToo() throws Exception {
        row("survey_user", "user_id", "502", "questionnaire_survey_id", "82", "my_attempt", "0"); // the tutor synced on this device before
        home = LearnerHome.open(server); // the full sync fetches the surveys
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM survey_user WHERE questionnaire_survey_id = 82 AND user_id = 501"));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM survey_user WHERE questionnaire_survey_id = 82 AND user_id = 502"));
    }

    /** A full sync, as the sync strip's Sync now starts it, that ends (the app logs it on the server) with the responses' step done. */
    private void syncEnds() {
        int ended = server.table("sync_logs").size();
        ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
        SyncEventManager.getInstance().fireEventSyncStarted(home, true);
        LearnerSession.waitFor(() -> server.table("sync_logs").size() > ended);
        assertEquals("success", SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList()
                .get("local_melimucourse_qsurvey_view_response_checksum").getStatus());
    }

    @Test
    public void aQuestionTheServerAddsIsKeptWithItsTextTypeAndChoices() throws Exception {
        JsonObject question = new JsonObject(); // one row of the survey's question list and question detail
        question.addProperty("courseid", "11");
        question.addProperty("entityid", "81");
        question.addProperty("id", "820");
        question.addProperty("name", "pace");
        question.addProperty("type", "Radio Buttons");
        question.addProperty("content", "How was the pace?");
        question.addProperty("required", "1");
        question.addProperty("deleted", "n");
        question.addProperty("type_id", "4");
        question.addProperty("position", "2");
        question.addProperty("length", "0");
        question.addProperty("precise", "0");
        question.addProperty("quesImageString", "");
        question.addProperty("choices", "[{\"choiceid\":\"8201\",\"content\":\"Right\"}]");
        server.table("survey_questions").add(question);
        SyncManager.getInstance().startSurveyQuestionSync(home); // as the survey list's sync ends

        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM survey_question WHERE questionnaire_id = 820"
                + " AND questionnaire_survey_id = 81 AND question_type = 'Radio Buttons' AND question_content = 'How was the pace?'") == 1);
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM survey_question_choice WHERE questionnaire_id = 820"
                + " AND questionnaire_survey_id = 81 AND choice_id = 8201 AND choice_content = 'Right'"));
    }

    @Test
    public void aRatingInTheNotApplicableColumnReadsNA() throws Exception {
        // a rating question with an N/A column (precise 1) past its 5 points, answered in that column
        row("survey_question", "id", "2", "questionnaire_id", "820", "questionnaire_survey_id", "81", "question_type", "Rate (scale 1..5)",
                "question_content", "Rate the pace", "question_length", "5", "question_precise", "1");
        row("survey_question_choice", "questionnaire_id", "820", "questionnaire_survey_id", "81", "choice_content", "Pace", "choice_id", "8201");
        row("survey_answer", "questionnaire_id", "820", "choice_id", "8201|#|6", "server_is_response", "Y", "survey_id", "81", "my_attempt", "1",
                "user_id", "501", "survey_response_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        DBAdapter.getDatabase().execSQL("UPDATE survey_user SET my_attempt = 1 WHERE questionnaire_survey_id = 81");
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.greenbtnid));
        AppStart.idle(home, 1000);

        assertTrue(withText(shown().requireView(), "Pace").isShown());
        assertTrue(withText(shown().requireView(), "N/A").isShown());
    }

    @Test
    public void aRatingLeftBlankKeepsItsRowAndNumber() throws Exception {
        // the radio question answered, then a rating question the learner skipped (not required)
        row("survey_question", "id", "2", "questionnaire_id", "820", "questionnaire_survey_id", "81", "question_type", "Rate (scale 1..5)",
                "question_content", "Rate the pace", "question_length", "5", "question_precise", "0");
        row("survey_question_choice", "questionnaire_id", "820", "questionnaire_survey_id", "81", "choice_content", "Pace", "choice_id", "8201");
        answered("810", "8101");
        answered("820", "");
        openReview();

        ViewGroup rows = shown().requireView().findViewById(R.id.surveyreviewlistlinear);
        assertEquals(2, rows.getChildCount());
        assertEquals("Question 2:", ((TextView) rows.getChildAt(1).findViewById(R.id.reviewquesno)).getText().toString());
    }

    @Test
    public void aTwoDigitRatingIsShownOnce() throws Exception {
        row("survey_question", "id", "2", "questionnaire_id", "820", "questionnaire_survey_id", "81", "question_type", "Rate (scale 1..5)",
                "question_content", "Rate the pace", "question_length", "10", "question_precise", "0");
        row("survey_question_choice", "questionnaire_id", "820", "questionnaire_survey_id", "81", "choice_content", "Pace", "choice_id", "8201");
        answered("820", "8201|#|10");
        openReview();

        assertEquals(1, LearnerHome.texts(shown().requireView()).split("Pace", -1).length - 1);
        assertTrue(withText(shown().requireView(), "10").isShown());
    }

    @Test
    public void twoAnsweredWeeklySurveysAreBothListed() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (String[] survey : new String[][]{{"83", "Weekly pulse"}, {"84", "Weekly demo"}}) { // each answered a day ago, with no lock row
            row("survey", "questionnaire_survey_id", survey[0], "course_server_id", "11", "survey_name", survey[1], "start_time", String.valueOf(now - 3600),
                    "closed_time", String.valueOf(now + 86400), "response_type", "weekly", "course_module_id", "1005", "survey_type", "public", "visible", "1");
            row("survey_user", "user_id", "501", "questionnaire_survey_id", survey[0], "my_attempt", "1");
            row("survey_answer", "questionnaire_id", "810", "choice_id", "8101", "server_is_response", "Y", "survey_id", survey[0], "my_attempt", "1",
                    "user_id", "501", "survey_response_timestamp", String.valueOf(now - 86400));
        }
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = home.findViewById(R.id.surveylistlinear);
        String texts = "";
        for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) { // the list shows a row at a time
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            texts += LearnerHome.texts(list);
        }
        assertTrue(texts, texts.contains("Weekly pulse") && texts.contains("Weekly demo"));
    }

    @Test
    public void submitWithoutAnsweringTheRequiredQuestionIsRefused() throws Exception {
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.click(shown().requireView(), "Sprint retro");
        AppStart.idle(home, 500);
        LearnerHome.click(shown().requireView(), "Submit");
        AppStart.idle(home, 300);

        assertEquals("Please answer this question", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM survey_answer"));
        assertEquals(0, server.table("survey_answers").size());
    }

    @Test
    public void checkBoxAnswersWithOtherTextAreSentAsOneEntryPerQuestion() {
        row("survey_answer", "questionnaire_id", "810", "choice_id", "8101|||8102#!Shorter stand-ups", "server_is_response", "N",
                "survey_id", "81", "my_attempt", "1", "user_id", "501");
        INetworkService submit = SyncManager.createService(SubmitSurveyQuestionService.class);
        submit.setEntityID("81");
        submit.setContext(home);
        submit.setInput();

        assertEquals("q810_8102|#|Shorter stand-ups|||q810|#|8101,other_8102", ((SubmitSurveyQuestionService) submit).getInputParameters().get("string"));
    }

    private static void answered(String question, String answer) {
        row("survey_answer", "questionnaire_id", question, "choice_id", answer, "server_is_response", "Y", "survey_id", "81", "my_attempt", "1",
                "user_id", "501", "survey_response_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        DBAdapter.getDatabase().execSQL("UPDATE survey_user SET my_attempt = 1 WHERE questionnaire_survey_id = 81");
    }

    private void openReview() throws Exception {
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), null));
        AppStart.idle(home, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LearnerHome.tap(home.findViewById(R.id.greenbtnid));
        AppStart.idle(home, 1000);
        assertTrue(shown() instanceof TalbevelSurveyReviewActivity);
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
    public void aSingleChoiceWithOtherTextIsSentAsTheOtherChoiceAndItsText() {
        row("survey_answer", "questionnaire_id", "810", "choice_id", "8102#!Shorter stand-ups", "server_is_response", "N",
                "survey_id", "81", "my_attempt", "1", "user_id", "501");
        INetworkService submit = SyncManager.createService(SubmitSurveyQuestionService.class);
        submit.setEntityID("81");
        submit.setContext(home);
        submit.setInput();

        assertEquals("q810|#|other_8102|||q810_8102|#|Shorter stand-ups", ((SubmitSurveyQuestionService) submit).getInputParameters().get("string"));
    }
}
