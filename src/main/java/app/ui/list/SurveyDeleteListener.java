/*
 * Click handler for a survey's delete control. It logs the survey id and asks the adapter's
 * activity to show the delete alert for that survey.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.uilib.R;

import java.io.PrintStream;

public final class SurveyDeleteListener implements View.OnClickListener {
    public final SurveyListAdapter2 parent;
    public final String surveyId;

    public SurveyDeleteListener(SurveyListAdapter2 surveyListAdapter2, String surveyId) {
        this.parent = surveyListAdapter2;
        this.surveyId = surveyId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrintStream printStream = System.out;
        StringBuilder builder = new StringBuilder("survey deleted sequence id is---->");
        StringHelper.appendAndPrint(builder, this.surveyId, printStream);
        SurveyListAdapter2 surveyListAdapter2 = this.parent;
        // The alert text comes from the adapter's context resources, and the adapter's
        // pendingPosition is passed along with the id.
        surveyListAdapter2.activity.displayDeleteAlert(surveyListAdapter2.context.getResources().getString(R.string.displayDeleteAlert_sitesurveyscreen), this.surveyId, surveyListAdapter2.pendingPosition);
    }
}
