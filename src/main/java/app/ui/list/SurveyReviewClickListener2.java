/*
 * Opens the survey review screen for one survey row. On click it packs the survey id, name, start,
 * end and course module id into a Bundle under fixed string keys, builds the screen through the
 * review activity's newInstance, and passes it to ApplicationUtil.openClass with the host activity
 * reached through the owning SurveyListAdapter2.
 */
package app.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.uilib.TalbevelSurveyReviewActivity;
import com.talbevel.app.util.ApplicationUtil;

public final class SurveyReviewClickListener2 implements View.OnClickListener {
	public final SurveyListAdapter2 owner;
	public final String surveyId;
	public final String surveyName;
	public final String surveyStart;
	public final String surveyEnd;
	public final String courseCmId;

	/**
	 * Values are taken once when the listener is built, so the click uses this snapshot even if
	 * the row's data changes later.
	 */
	public SurveyReviewClickListener2(SurveyListAdapter2 owner, String id, String name, String start, String end, String cmId) {
		this.owner = owner;
		this.surveyId = id;
		this.surveyName = name;
		this.surveyStart = start;
		this.surveyEnd = end;
		this.courseCmId = cmId;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The screen being opened reads these keys; a key it looks up that was never put gives it
		// null from getString.
		bundle.putString("surveyid", this.surveyId);
		bundle.putString("surveyname", this.surveyName);
		bundle.putString("surveystart", this.surveyStart);
		bundle.putString("surveyend", this.surveyEnd);
		Object typeId = null;
		bundle.putString("coursesurveytypeid", (String) typeId);
		bundle.putString("coursesurveyCMId", this.courseCmId);
		TalbevelSurveyReviewActivity intent = TalbevelSurveyReviewActivity.newInstance(
			TalbevelSurveyReviewActivity.class.getName(), bundle);
		// The cast needs owner.activity.getActivity() to return an AppCompatActivity, or a
		// ClassCastException is thrown at click time.
		ApplicationUtil.openClass(intent, (AppCompatActivity) this.owner.activity.getActivity());
	}
}
