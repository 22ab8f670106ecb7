package com.talbevel.app.uilib;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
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
import android.widget.Toast;

import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.SubmitSurveyQuestionService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Answering a survey: its questions one at a time (survey_question, in order), each with its
 * choices (survey_question_choice) as radio buttons, check boxes or a text field. Every answer is
 * kept in survey_answer as not yet sent (server_is_response 'N'); Submit counts the attempt
 * (survey_user.my_attempt) and starts SubmitSurveyQuestionService, which sends the answers.
 * Arguments (under "parameters"): surveyid, surveyname, myattempt.
 */
public class TalbevelSurveyAttemptActivity extends TalbevelModuleSearchImplActivity {
    private String surveyId;
    private int myAttempt;
    private int questionCount;
    private int position;
    private ArrayList<String> question;
    private final ArrayList<ArrayList<String>> choices = new ArrayList<>();
    private LinearLayout answerLayout;
    private TextView questionText;
    private Button previousButton;
    private Button nextButton;

    public static TalbevelSurveyAttemptActivity newInstance(String fragmentName, Bundle parameters) {
        TalbevelSurveyAttemptActivity fragment = new TalbevelSurveyAttemptActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = bundle != null ? bundle : new Bundle();
        surveyId = arguments.getString("surveyid", "");
        String attempt = arguments.getString("myattempt", "0");
        myAttempt = attempt == null || attempt.isEmpty() ? 0 : Integer.parseInt(attempt.trim());
        if (arguments.getString("surveyname") != null) {
            setTitle(arguments.getString("surveyname"));
        }
        try {
            questionCount = new SurveyEntity(surveyId, getContext()).getSurveyQuestionList().size();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        questionText = new TextView(inflater.getContext());
        answerLayout = new LinearLayout(inflater.getContext());
        answerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        previousButton = new Button(inflater.getContext());
        previousButton.setText("Previous");
        nextButton = new Button(inflater.getContext());
        previousButton.setOnClickListener(v -> showQuestion(position - 1));
        nextButton.setOnClickListener(v -> onNextClick());
        buttons.addView(previousButton);
        buttons.addView(nextButton);
        root.addView(questionText);
        root.addView(answerLayout);
        root.addView(buttons);
        scrollView.addView(root);
        showQuestion(0);
        return scrollView;
    }

    private void showQuestion(int index) {
        if (index < 0 || index >= questionCount) {
            return;
        }
        position = index;
        answerLayout.removeAllViews();
        choices.clear();
        try {
            ArrayList<ArrayList<String>> rows = new SurveyEntity(getContext()).getNextPreviousQuestion(surveyId, index);
            question = rows.isEmpty() ? null : rows.get(0);
            if (question != null) {
                choices.addAll(new SurveyEntity(surveyId, question.get(1)).LoadSurveyChoiceList());
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        if (question == null) {
            return;
        }
        questionText.setText(Html.fromHtml(question.get(5) == null ? "" : question.get(5)));
        String saved = savedAnswer();
        String type = question.get(4) == null ? "" : question.get(4).trim();
        if (type.equalsIgnoreCase("Check Boxes")) {
            for (ArrayList<String> choice : choices) {
                CheckBox box = new CheckBox(getContext());
                box.setText(Html.fromHtml(choice.get(2)));
                box.setTag(choice.get(1));
                box.setChecked(saved != null && ("|||" + saved + "|||").contains("|||" + choice.get(1) + "|||"));
                answerLayout.addView(box);
            }
        } else if (type.equalsIgnoreCase("Yes/No") || !choices.isEmpty()) {
            RadioGroup group = new RadioGroup(getContext());
            if (choices.isEmpty()) {
                addRadio(group, "y", "Yes", saved);
                addRadio(group, "n", "No", saved);
            }
            for (ArrayList<String> choice : choices) {
                addRadio(group, choice.get(1), Html.fromHtml(choice.get(2)).toString(), saved);
            }
            answerLayout.addView(group);
        } else {
            EditText text = new EditText(getContext());
            if (type.equalsIgnoreCase("Numeric")) {
                text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            text.setText(saved);
            answerLayout.addView(text);
        }
        previousButton.setEnabled(index > 0);
        nextButton.setText(index == questionCount - 1 ? "Submit" : "Next");
    }

    private void addRadio(RadioGroup group, String value, String label, String saved) {
        RadioButton button = new RadioButton(getContext());
        button.setId(View.generateViewId());
        button.setText(label);
        button.setTag(value);
        group.addView(button);
        if (value.equals(saved)) {
            group.check(button.getId());
        }
    }

    /** The answer as survey_answer.choice_id holds it: a choice id, ids joined by "|||", or text. */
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
                ids.append(ids.length() == 0 ? "" : "|||").append(box.getTag());
            }
        }
        return ids.toString();
    }

    private String savedAnswer() {
        try {
            ArrayList<ArrayList<String>> rows = new SurveyEntity(getContext()).getSurveyAttemptAnswer(question.get(1), myAttempt + 1);
            return rows == null || rows.isEmpty() ? null : rows.get(0).get(0);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return null;
        }
    }

    private void onNextClick() {
        if (question == null) {
            return;
        }
        String answer = currentAnswer();
        boolean required = "1".equals(question.get(6)) || "true".equalsIgnoreCase(question.get(6));
        if (required && answer.isEmpty()) {
            Toast.makeText(getContext(), "Please answer this question", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("questionnaire_id", question.get(1));
            values.put("choice_id", answer);
            values.put("server_is_response", "N");
            values.put("survey_id", surveyId);
            values.put("my_attempt", myAttempt + 1);
            values.put("survey_response_timestamp", ApplicationUtil.getCurrentUnixTime());
            new SurveyEntity(getContext()).saveSurveyAnswer("survey_answer", values, savedAnswer() != null, question.get(1), null);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        if (position < questionCount - 1) {
            showQuestion(position + 1);
        } else {
            submitSurvey();
        }
    }

    private void submitSurvey() {
        try {
            new SurveyEntity(getContext()).updateSurveyAttempt(myAttempt + 1, surveyId);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        if (ApplicationUtil.checkInternetConn(getContext())) {
            INetworkService service = SyncManager.createService(SubmitSurveyQuestionService.class);
            if (service != null) {
                service.setEntityID(surveyId);
                service.setContext(getContext());
                service.setInput();
                SyncEventManager.getInstance().fireEventStartNetworkService(service);
            }
        }
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
