package com.talbevel.app.uilib;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.bean.QuizAnswersListDTO;
import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.entities.QuizEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.UploadQuizAnswerSynService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Taking a quiz offline, opened by TalbevelQuizStartActivity: the quiz's questions (question and
 * its question bank, shuffled into questions_temp by QuizEntity.getNextPreviousQuestion) one at a
 * time, choices from the answer table as radio buttons (truefalse, singlechoice) or check boxes
 * (multichoice, ids joined by ","), other types as text. Each answer is kept in my_answer (live) or
 * practice_answer (practice) under this attempt; Submit, or the end of the quiz's duration, counts
 * the attempt, sends a live quiz's answers through UploadQuizAnswerSynService and opens the review.
 */
public class TalbevelQuizActivity extends TalbevelModuleSearchImplActivity {
    private String quizId, quizType, quizName, displayFeedback, duration, endTimeStr, allowAttempt;
    private int myAttempt;
    private long quizDuration;
    private int position;
    private boolean submitted, timeUp;
    private ArrayList<ArrayList<String>> questions;
    private TextView counterText, timerText, questionText;
    private LinearLayout answerLayout;
    private Button previousButton, nextButton;
    private CountDownTimer countDownTimer;

    public static TalbevelQuizActivity newInstance(String tagName, Bundle b) {
        TalbevelQuizActivity f = new TalbevelQuizActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", tagName);
        args.putBundle("parameters", b);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = bundle != null ? bundle : new Bundle();
        quizId = arguments.getString("quizid");
        quizType = arguments.getString("is_practice", "");
        quizName = arguments.getString("quiz_name");
        displayFeedback = arguments.getString("displayfeedback");
        duration = arguments.getString("duration");
        endTimeStr = arguments.getString("end_time_str");
        allowAttempt = arguments.getString("allow_attempt");
        myAttempt = (int) parseNumber(arguments.getString("myattempt"));
        quizDuration = parseNumber(arguments.getString("quizduration"));
        if (quizName != null) {
            setTitle(quizName);
        }

        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        timerText = new TextView(inflater.getContext());
        counterText = new TextView(inflater.getContext());
        questionText = new TextView(inflater.getContext());
        answerLayout = new LinearLayout(inflater.getContext());
        answerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        previousButton = new Button(inflater.getContext());
        previousButton.setText("Previous");
        nextButton = new Button(inflater.getContext());
        previousButton.setOnClickListener(v -> { saveAnswer(); showQuestion(position - 1); });
        nextButton.setOnClickListener(v -> onNextClick());
        buttons.addView(previousButton);
        buttons.addView(nextButton);
        root.addView(timerText);
        root.addView(counterText);
        root.addView(questionText);
        root.addView(answerLayout);
        root.addView(buttons);
        scrollView.addView(root);
        loadQuestions();
        return scrollView;
    }

    private static long parseNumber(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shuffles the questions into questions_temp once, off the main thread, then shows the first. */
    private void loadQuestions() {
        if (questions != null) {
            showQuestion(position);
            startTimer();
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final QuizEntity quizEntity = new QuizEntity(getContext());
        new Thread(() -> {
            ArrayList<ArrayList<String>> list = new ArrayList<>();
            try {
                list = quizEntity.getNextPreviousQuestion(quizId);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            final ArrayList<ArrayList<String>> loaded = list;
            handler.post(() -> {
                questions = loaded;
                if (getView() != null) {
                    showQuestion(0);
                    startTimer();
                }
            });
        }).start();
    }

    private void startTimer() {
        if (quizDuration <= 0 || countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(quizDuration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secs = millisUntilFinished / 1000;
                timerText.setText(String.format("%02d : %02d", secs / 60, secs % 60));
            }

            @Override
            public void onFinish() {
                timerText.setText("00 : 00");
                timeUp = true;
                if (!isStateSaved()) {
                    submitQuiz();
                }
            }
        }.start();
    }

    private String answerTable() {
        return quizType.equalsIgnoreCase("practice") ? "practice_answer" : "my_answer";
    }

    private ArrayList<String> question() {
        return questions != null && position < questions.size() ? questions.get(position) : null;
    }

    private String questionType() {
        ArrayList<String> question = question();
        return question == null || question.get(2) == null ? "" : question.get(2).trim();
    }

    private void showQuestion(int index) {
        if (questions == null || index < 0 || index >= questions.size()) {
            if (questions != null && questions.isEmpty()) {
                questionText.setText(R.string.quiz_no_question);
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            }
            return;
        }
        position = index;
        answerLayout.removeAllViews();
        ArrayList<String> question = questions.get(index);
        counterText.setText((index + 1) + " / " + questions.size());
        questionText.setText(Html.fromHtml(question.get(1) == null ? "" : question.get(1)));
        ArrayList<String> saved = savedAnswer();
        String answer = saved == null || saved.get(2) == null ? "" : saved.get(2);
        String type = questionType();
        ArrayList<QuizAnswersListDTO> choices = new QuizEntity(getContext()).getAllAnswers(question.get(0));
        if (type.equalsIgnoreCase("multichoice")) {
            for (QuizAnswersListDTO choice : choices) {
                CheckBox box = new CheckBox(getContext());
                box.setText(Html.fromHtml(choice.getChoiceanswer() == null ? "" : choice.getChoiceanswer()));
                box.setTag(choice.getChoiceid());
                box.setChecked(("," + answer + ",").contains("," + choice.getChoiceid() + ","));
                answerLayout.addView(box);
            }
        } else if (type.equalsIgnoreCase("truefalse") || type.equalsIgnoreCase("singlechoice")) {
            RadioGroup group = new RadioGroup(getContext());
            for (QuizAnswersListDTO choice : choices) {
                RadioButton button = new RadioButton(getContext());
                button.setId(View.generateViewId());
                button.setText(Html.fromHtml(choice.getChoiceanswer() == null ? "" : choice.getChoiceanswer()));
                button.setTag(choice.getChoiceid());
                group.addView(button);
                if (choice.getChoiceid() != null && choice.getChoiceid().equals(answer)) {
                    group.check(button.getId());
                }
            }
            answerLayout.addView(group);
        } else {
            EditText text = new EditText(getContext());
            text.setText(answer);
            answerLayout.addView(text);
        }
        previousButton.setEnabled(index > 0);
        nextButton.setText(index == questions.size() - 1 ? "Submit" : getString(R.string.next));
    }

    /** The answer as my_answer.answer holds it: a choice's ans_server_id, ids joined by ",", or text. */
    private String currentAnswer() {
        if (answerLayout.getChildCount() == 0) {
            return "";
        }
        View first = answerLayout.getChildAt(0);
        if (first instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) first;
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            return checked == null ? "" : (String) checked.getTag();
        }
        if (first instanceof EditText) {
            return ((EditText) first).getText().toString().trim();
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < answerLayout.getChildCount(); i++) {
            CheckBox box = (CheckBox) answerLayout.getChildAt(i);
            if (box.isChecked()) {
                ids.append(ids.length() == 0 ? "" : ",").append(box.getTag());
            }
        }
        return ids.toString();
    }

    /** This attempt's saved row for the shown question (id, q_server_id, answer, ...), or null. */
    private ArrayList<String> savedAnswer() {
        try {
            ArrayList<ArrayList<String>> rows = new QuizEntity(getContext()).getAttemptAnswer(question().get(0),
                    myAttempt + 1, quizType, quizId);
            return rows == null || rows.isEmpty() ? null : rows.get(0);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return null;
        }
    }

    private void saveAnswer() {
        ArrayList<String> question = question();
        if (question == null || submitted) {
            return;
        }
        try {
            ArrayList<String> saved = savedAnswer();
            QuizEntity quizEntity = new QuizEntity(getContext());
            if (saved != null) {
                quizEntity.updateAttemptAnswer(answerTable(), question.get(0), quizId, currentAnswer(), saved.get(0),
                        String.valueOf(myAttempt), getContext());
            } else {
                quizEntity.saveAttemptAnswer(answerTable(), question.get(0), quizId, currentAnswer(),
                        String.valueOf(myAttempt), getContext());
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    private void onNextClick() {
        if (questions == null) {
            return;
        }
        saveAnswer();
        if (position < questions.size() - 1) {
            showQuestion(position + 1);
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setMessage("Submit")
                .setCancelable(false)
                .setNegativeButton(R.string.negativebtn_surveyActi, null)
                .setPositiveButton(R.string.positivebtn_surveyActi, (dialog, which) -> submitQuiz())
                .show();
    }

    /** Counts the attempt, uploads a live quiz's answers and replaces this screen by the review. */
    private void submitQuiz() {
        if (submitted || !isAdded()) {
            return;
        }
        saveAnswer();
        submitted = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int attempt = myAttempt + 1;
        try {
            new QuizEntity(getContext()).updateMyAttempt(quizId, attempt, getContext());
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        if (!quizType.equalsIgnoreCase("practice") && ApplicationUtil.checkInternetConn(getContext())) {
            QuizListDTO quizDTO = new QuizListDTO();
            quizDTO.setQuizServerID(quizId);
            quizDTO.setAttempts(String.valueOf(attempt));
            INetworkService service = SyncManager.createService(UploadQuizAnswerSynService.class);
            if (service != null) {
                service.setEntityID(quizId);
                service.setEntityDTO(quizDTO);
                service.setContext(getContext());
                service.setInput();
                SyncEventManager.getInstance().fireEventStartNetworkService(service);
            }
        }
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("com.refresh.broadcasttest.quizlist"));

        Bundle review = new Bundle();
        review.putString("quizid", quizId);
        review.putString("is_practice", quizType);
        review.putString("attempt", "" + attempt);
        review.putString("quiz_name", quizName);
        review.putString("displayfeedback", displayFeedback);
        review.putString("attempt_allowed", allowAttempt);
        review.putLong("quiz_endDate", parseNumber(endTimeStr));
        review.putString("duration", duration);
        review.putString("previousScreen", "TalbevelQuizActivity");
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.getSupportFragmentManager().popBackStack();
        ApplicationUtil.openClass(TalbevelQuizPracticeReviewActivity.newInstance("From Quiz", review), activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timeUp) {
            submitQuiz();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveAnswer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
