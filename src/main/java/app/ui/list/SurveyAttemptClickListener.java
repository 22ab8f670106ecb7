/*
 * Handles a tap on a survey row's attempt control. It first clears the row's web view and asks the
 * survey activity to check the survey's dates. On "success" it opens the attempt screen with a
 * bundle that holds the survey details and the course name found in the local course table. An
 * exception is a locked questionnaire, which instead shows its lock message as HTML in the row's
 * web view and flips the row's view switcher. The other two results of the date check show one of
 * two alert dialogs. Each tap also stores this listener's survey id into the owner's
 * surveyCategory field.
 */
package app.ui.list;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.uilib.TalbevelSurveyActivity;
import com.talbevel.app.uilib.TalbevelSurveyAttemptActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class SurveyAttemptClickListener implements View.OnClickListener {

    public final SurveyListAdapter owner;
    public final SurveyViewHolder holder;
    public final String surveyId;
    public final String surveyCode;
    public final String surveyName;
    public final String surveyStart;
    public final String surveyEnd;
    public final String myAttempt;
    /**
     * Indexes owner.surveys, whose rows hold the course server id at index 1.
     */
    public final int position;
    public final String surveyStatus;
    public final String surveyType;
    public final String lockMessage;

    public SurveyAttemptClickListener(SurveyListAdapter owner, SurveyViewHolder holder, String surveyId, String surveyCode,
                                      String surveyName, String surveyStart, String surveyEnd, String myAttempt,
                                      int position, String surveyStatus, String surveyType, String lockMessage) {
        this.owner = owner;
        this.holder = holder;
        this.surveyId = surveyId;
        this.surveyCode = surveyCode;
        this.surveyName = surveyName;
        this.surveyStart = surveyStart;
        this.surveyEnd = surveyEnd;
        this.myAttempt = myAttempt;
        this.position = position;
        this.surveyStatus = surveyStatus;
        this.surveyType = surveyType;
        this.lockMessage = lockMessage;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        SurveyListAdapter o = owner;
        SurveyViewHolder h = holder;
        // The web view is emptied first, so a stale lock message does not stay when the attempt
        // screen opens instead.
        h.webView.loadDataWithBaseURL(null, "", "", "", null);
        // The view's tag must be set, because a null tag throws here; the tag is passed to the
        // date check.
        String tag = v.getTag().toString();
        o.surveyCategory = surveyId;
        TalbevelSurveyActivity activity = o.activity;
        String startdate = activity.checkSurveyDuedate(surveyId, tag,
                surveyCode, surveyName, surveyStart, surveyEnd, myAttempt);
        // Only the exact string "success" continues; "displayaAttemptQuesAlert" shows one alert,
        // and any other value, including null, shows the end-date alert.
        if (startdate != null && startdate.equals("success")) {
            // When checkApplicationPackage returns true, the attempt screen opens with no lock
            // check; when it returns false, the lock case below is tried first.
            boolean fileExists = ApplicationUtil.checkApplicationPackage(o.context);
            if (fileExists) {
                String[] fields = new String[]{"full_name"};
                // sqlEscapeString quotes the id and escapes any quotes in it before it goes into
                // the where clause.
                String where = " course_server_id=" + DatabaseUtils.sqlEscapeString(
                        String.valueOf((String) ((ArrayList) o.surveys.get(position)).get(1))) + " ";
                String cname = ApplicationUtil.getInstance().getColumnFormTable(o.context, "course", fields, where);
                Bundle bundle = new Bundle();
                bundle.putString("surveyid", o.surveyCategory);
                bundle.putString("surveyname", surveyName);
                bundle.putString("coursename", cname);
                bundle.putString("surveystart", surveyStart);
                bundle.putString("surveyend", surveyEnd);
                bundle.putString("myattempt", myAttempt);
                // The owner's surveyName and surveyCode fields go under the course-survey keys,
                // while this listener's own surveyName goes under "surveyname".
                bundle.putString("courseSurveyId", o.surveyName);
                bundle.putString("courseSurveycmId", o.surveyCode);
                Class<?> cls = TalbevelSurveyAttemptActivity.class;
                ApplicationUtil.openClass(TalbevelSurveyAttemptActivity.newInstance(cls.getName(), bundle),
                        (AppCompatActivity) o.activity.getActivity());
            } else {
                String str = "false";
                // The lock view is used only when the status is "false", ignoring case, and the
                // type is "questionnaire", ignoring case; every other pair falls through to
                // opening the attempt.
                if (surveyStatus != null && surveyStatus.equalsIgnoreCase(str)) {
                    if (surveyType != null && !surveyType.equals("") && surveyType.equalsIgnoreCase("questionnaire")) {
                        // A locked questionnaire shows the lock message in place of the attempt
                        StringBuilder sb = new StringBuilder();
                        String body = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                        sb.append(body);
                        sb.append("Lock : ");
                        sb.append(lockMessage);
                        String rhs = "</body></html>";
                        sb.append(rhs);
                        String html = sb.toString();
                        CommonWebView webViewe = h.webView;
                        String mimeType = "text/html";
                        String encoding = "utf-8";
                        // A null base URL loads the markup directly, and the stylesheet link
                        // points to the app's assets.
                        webViewe.loadDataWithBaseURL(null, html, mimeType, encoding, null);
                        boolean majorThree = true;
                        BundleFactory.configureWebView(h.webView, majorThree);
                        Context context = o.activity.getContext();
                        boolean isForward = false;
                        // Passing false to makeInAnimation gives an animation that slides in from
                        // the right; here it is set to last 700 ms.
                        Animation animation = AnimationUtils.makeInAnimation(context, isForward);
                        animation.setDuration(700);
                        h.switcher.setAnimation(animation);
                        h.switcher.showNext();
                        // Returning here keeps the attempt screen from opening over the lock
                        // message.
                        return;
                    }
                }

                String[] fields = new String[]{"full_name"};
                String where = " course_server_id=" + DatabaseUtils.sqlEscapeString(
                        String.valueOf((String) ((ArrayList) o.surveys.get(position)).get(1))) + " ";
                String cname = ApplicationUtil.getInstance().getColumnFormTable(o.context, "course", fields, where);
                Bundle bundle = new Bundle();
                bundle.putString("surveyid", o.surveyCategory);
                bundle.putString("surveyname", surveyName);
                bundle.putString("coursename", cname);
                bundle.putString("surveystart", surveyStart);
                bundle.putString("surveyend", surveyEnd);
                bundle.putString("myattempt", myAttempt);
                bundle.putString("courseSurveyId", o.surveyName);
                bundle.putString("courseSurveycmId", o.surveyCode);
                Class<?> cls = TalbevelSurveyAttemptActivity.class;
                ApplicationUtil.openClass(TalbevelSurveyAttemptActivity.newInstance(cls.getName(), bundle),
                        (AppCompatActivity) o.activity.getActivity());
            }
        } else if (startdate != null && startdate.equals("displayaAttemptQuesAlert")) {
            o.activity.displayAlertDialog();
        } else {
            o.activity.displayEndDateAlert();
        }
    }
}
