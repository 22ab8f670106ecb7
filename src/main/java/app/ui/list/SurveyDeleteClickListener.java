/*
 * On click, prints the survey id to standard output and asks the adapter's activity to show a
 * delete alert. The alert gets the archieve string, this id and the adapter's selectedIndex, which
 * is read at click time rather than when the listener was created.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.uilib.R;

import java.io.PrintStream;

public final class SurveyDeleteClickListener implements View.OnClickListener {
    public final SurveyListAdapter surveyHolder;
    public final String surveyId;

    public SurveyDeleteClickListener(final SurveyListAdapter surveyListAdapter, final String surveyId) {
        this.surveyHolder = surveyListAdapter;
        this.surveyId = surveyId;
    }

    @Override
    public void onClick(View v) {
        final PrintStream out = System.out;
        final StringBuilder sb = new StringBuilder();
        sb.append("survey deleted sequence id is---->");
        sb.append(surveyId);
        out.println(sb.toString());
        surveyHolder.activity.displayDeleteAlert(v.getContext().getString(R.string.archieve), surveyId, surveyHolder.selectedIndex);
    }
}
