/*
 * Opens the survey review screen for the tapped row. It looks up the course's full name in the
 * local course table by the course server id found at index 1 of the survey row. It then puts that
 * name, this listener's survey details and the owner's surveyName and surveyCode into a bundle.
 * ApplicationUtil.openClass then opens the review screen in the owner's activity.
 */
package app.ui.list;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.uilib.TalbevelSurveyReviewActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class SurveyReviewClickListener implements View.OnClickListener {

    public final SurveyListAdapter owner;
    /**
     * Must still index the same row of owner.surveys when the tap arrives.
     */
    public final int position;
    public final String surveyId;
    public final String surveyName;
    public final String surveyStart;
    public final String surveyEnd;

    public SurveyReviewClickListener(SurveyListAdapter owner, int position, String surveyId, String surveyName,
                                     String surveyStart, String surveyEnd) {
        this.owner = owner;
        this.position = position;
        this.surveyId = surveyId;
        this.surveyName = surveyName;
        this.surveyStart = surveyStart;
        this.surveyEnd = surveyEnd;
    }

    @Override
    public void onClick(View v) {
        String[] fields = new String[]{"full_name"};
        // sqlEscapeString quotes the id and escapes any quotes, so the id is used in the where
        // clause as a string literal.
        String where = " course_server_id=" + DatabaseUtils.sqlEscapeString(
                String.valueOf((String) ((ArrayList) owner.surveys.get(position)).get(1))) + " ";
        ApplicationUtil instance = ApplicationUtil.getInstance();
        Context context = owner.context;
        String cname = instance.getColumnFormTable(context, "course", fields, where);
        Bundle bundle = new Bundle();
        bundle.putString("surveyid", surveyId);
        bundle.putString("surveyname", surveyName);
        bundle.putString("coursename", cname);
        bundle.putString("surveystart", surveyStart);
        bundle.putString("surveyend", surveyEnd);
        // The keys differ from those of the attempt screen, and the owner's fields fill them.
        bundle.putString("coursesurveytypeid", owner.surveyName);
        bundle.putString("coursesurveyCMId", owner.surveyCode);
        Class<?> cls = TalbevelSurveyReviewActivity.class;
        ApplicationUtil.openClass(TalbevelSurveyReviewActivity.newInstance(cls.getName(), bundle),
                (AppCompatActivity) owner.activity.getActivity());
    }
}
