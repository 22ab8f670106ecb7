/*
 * Handles taps on a survey row using the survey fields fixed at construction. A click first clears
 * the row's web view, then asks the adapter's activity to check the survey's due date, passing the
 * view tag and the row's attempt value. On "success" with lockFlag "false" and type
 * "questionnaire", it shows a lock message in the web view and slides the content switcher
 * forward. Any other "success" opens the survey attempt screen. The attempt status shows the
 * attempt alert, and every other result, null included, shows the end-date alert.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.uilib.TalbevelSurveyAttemptActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import app.handler.BundleFactory;

public final class SurveyClickListener implements View.OnClickListener {

    public final TopicViewHolder holder;
    public final SurveyListAdapter2 adapter;
    public final String surveyId;
    public final String courseId;
    public final String surveyType;
    public final String lockLabel;
    public final String surveyName;
    public final String surveyStart;
    public final String surveyEnd;
    public final String lockFlag;

    public SurveyClickListener(SurveyListAdapter2 adapter, TopicViewHolder holder, String surveyid,
                               String cid, String topicname, String surveystart, String surveyend,
                               String lockflag, String surveytype, String lktitle) {
        this.adapter = adapter;
        this.holder = holder;

        surveyId = surveyid;
        courseId = cid;
        surveyName = topicname;
        surveyStart = surveystart;
        surveyEnd = surveyend;
        lockFlag = lockflag;
        surveyType = surveytype;
        lockLabel = lktitle;
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default case, so every view takes this path. v.getId() also
        // indexes adapter.surveys, so the clicked view's id must be its row index, and its tag
        // must be non-null.
        switch (v.getId()) {
            default:
                // Loading empty data clears any lock message shown earlier.
                holder.webView.loadDataWithBaseURL(null, "", "", "", null);
                // Element 6 of the survey row is the attempt value, sent here and again as
                // "myattempt".
                String status = adapter.activity.checkSurveyDuedate(surveyId, v.getTag().toString()
                        , courseId, surveyName, surveyStart, surveyEnd, (String) ((ArrayList) adapter.surveys.get(v.getId())).get(6));
                if (status != null && status.equals("success")) {
                    // The lock message appears only for a "false" lock flag (case-insensitive) on
                    // a questionnaire; other types fall through and open the attempt screen.
                    if (lockFlag != null && lockFlag.equalsIgnoreCase("false")) {
                        if (surveyType != null && !surveyType.equals("") && surveyType.equalsIgnoreCase("questionnaire")) {
                            String htmlString = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                            htmlString = htmlString + "Lock : " +
                                    lockLabel + "</body></html>";
                            holder.webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
                            BundleFactory.configureWebView(holder.webView, true);

                            // With fromLeft = false the content slides in from the right over 700
                            // ms.
                            final Animation lbAnimation = AnimationUtils.makeInAnimation(
                                    adapter.context.getApplicationContext(), false);
                            lbAnimation.setDuration(700);
                            holder.contentSwitcher.setAnimation(lbAnimation);
                            holder.contentSwitcher.showNext();
                            return;

                        }
                    }
                    Bundle extras = new Bundle();
                    extras.putString("surveyid", surveyId);
                    extras.putString("surveyname", surveyName);
                    // The course name comes from the adapter's filterText, and both course survey
                    // ids are fixed at "1".
                    extras.putString("coursename", adapter.filterText);
                    extras.putString("surveystart", surveyStart);
                    extras.putString("surveyend", surveyEnd);
                    extras.putString("myattempt", (String) ((ArrayList) adapter.surveys.get(v.getId())).get(6));
                    extras.putString("courseSurveyId", "1");
                    extras.putString("courseSurveycmId", "1");
                    TalbevelSurveyAttemptActivity obj = TalbevelSurveyAttemptActivity.newInstance(TalbevelSurveyAttemptActivity.class.getName(), extras);
                    // The activity returned by getActivity must be an AppCompatActivity, or this
                    // cast throws.
                    ApplicationUtil.openClass(obj, (AppCompatActivity) adapter.activity.getActivity());
                } else if (status != null && status.equals("displayaAttemptQuesAlert")) {
                    System.out.println("survey status response value is in attempt done alert--->" + status);
                    adapter.activity.displayAlertDialog();

                } else {
                    // Any status other than the two above, including null, is treated as past the
                    // end date.
                    System.out.println("survey status response value is in end alert--->" + status);
                    adapter.activity.displayEndDateAlert();
                }
                break;
        }
    }
}
