/*
 * Turns a survey record into an activity wall entry and handles taps on that entry. inputData
 * stores the context and passes the record to parseJson. parseJson casts it to SurveyListDTO,
 * looks up the course's teacher and full name, picks the message text and action buttons from
 * entity_type (update, deletion, submit, or otherwise add) and calls createJsonString, whose
 * result outputData returns. Because of this, setType must be called before inputData.
 * actionListener either opens the survey screen or hides the row in the activity_wall table and
 * the WebView.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SurveyListDTO;
import com.talbevel.app.uilib.TalbevelSiteSurveyActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * Displays the SiteSurveyActivity Activity In Activity Wall.
 */
public class SiteSurveyActivity extends ActivityWallBaseActivity implements Runnable{


	/**
	 *  Constructs object.
	 */
	public SiteSurveyActivity() {
		entityClassName = "SiteSurveyActivity";
		initializeLogger();
	}


	private void processCommand(){
		ActionDispatcher.getInstance();

	}
	@Override
	public void parseJson(Object data) {
		if (data != null) {


			// New collections are created on each call, so earlier buttons and labels do not carry
			// over into the next record.
			mapActionButtonString = new LinkedHashMap<String, String>();
			arrayListMap = new ArrayList<>();
			// Throws ClassCastException if data is any other type. The entity id is the
			// questionnaire's server id.
			SurveyListDTO broadcastDTOserialize = (SurveyListDTO) data;

			entityId = broadcastDTOserialize.getQuestionnaireServerID();
			bottomMessage = "";
			hideActivity = "0";
			symbol = "SS";

			// Reads teacher and full_name for the course id, which is quoted as an SQL literal.
			// Only the first returned row is used; with no row, teacher and courseName both stay
			// null.
			ArrayList<ArrayList<String>> courseList=ApplicationUtil.getInstance().uploadListFromDB("course", new String[]{"teacher", "full_name"}, "course_id="+DatabaseUtils.sqlEscapeString(String.valueOf(broadcastDTOserialize.getCourseId())), activityContext);
			String teacher=null, courseName=null;
			if(courseList!=null && !courseList.isEmpty()){
				ArrayList<String> courseData = courseList.get(0);
				teacher = courseData.get(0);
				courseName = courseData.get(1);
			}

			// A null or empty teacher falls back to "Teacher"; for example, a teacher value of ""
			// gives "Teacher".
			String teacherName="Teacher";
			if(teacher!=null && !teacher.equalsIgnoreCase("")){
				teacherName = teacher;
			}

			// The default parameters are [teacher, survey name], and the update and deletion texts
			// use them unchanged.
			arrMsgParams = new String[2];
			arrMsgParams[0] = ContentQueries.escapeHtml(teacherName);
			arrMsgParams[1] = ContentQueries.escapeHtml(broadcastDTOserialize.getName());

			if(entity_type!=null){

				if(entity_type.equalsIgnoreCase("SiteSurveyUpdationActivity"))
				{
					msgformat = activityContext.getString(ResourceIds.string.txtActivitySiteSurveyUpdate);
				}else if(entity_type.equalsIgnoreCase("SiteSurveyDeletionActivity"))
				{
					msgformat = activityContext.getString(ResourceIds.string.txtActivitySiteSurveyDel);
				}else if(entity_type.equalsIgnoreCase("SiteSurveySubmitActivity")){
					// The submit text takes one parameter, the survey name, which is
					// HTML-escaped here.
					String[] args1={ContentQueries.escapeHtml(broadcastDTOserialize.getName())};
					arrMsgParams = args1;
					msgformat = activityContext.getString(ResourceIds.string.txtActivitySurveySubmit);
				}else{
					// The add case reuses the two-slot array with the survey name in both slots;
					// for example, name "Q1" gives ["Q1", "Q1"]. It is also the only case that
					// sets hideActivity to "1".
					arrMsgParams[0] = ContentQueries.escapeHtml(broadcastDTOserialize.getName());
					msgformat = activityContext.getString(ResourceIds.string.txtActivitySiteSurveyAdd);
					hideActivity="1";

				}

			}
			// The entry's date is the record's timemodified, not the current time.
			modifiedDate = broadcastDTOserialize.getTimemodified();
			mDate = modifiedDate;

			// Submitted surveys get a Resubmit button, deleted ones get no key "0" button, and all
			// others get View. Every case gets Hide under key "1".
			if(entity_type.equalsIgnoreCase("SiteSurveySubmitActivity")){
				mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.resubmit));
			}else if(!entity_type.equalsIgnoreCase("SiteSurveyDeletionActivity")){
				mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.view));
			}
			else
				modifiedDate = mDate =broadcastDTOserialize.getTimemodified();

			mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.hide));
			TreeMap<String, String> mapLabels = new TreeMap<String, String>();
			// courseName is null here when the course lookup found no row.
			mapLabels.put("message", ContentQueries.escapeHtml(courseName));
			mapLabels.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
			arrayListMap.add(mapLabels);
			createJsonString();
		}
	}









	@Override
	public void setMesssageData(SNSDTO inputValue, Context context) {

	}



	@Override
	public void actionListener(String id, String courseid, String hiddenValue, String type, WebView webview, Activity context) {
		final String activityId=id;
		final String activityCourseId=courseid;
		final String activityType=type;
		final String surveyHide=hiddenValue;
		final Activity activity=context;
		final WebView currentWebView=webview;

		// The second argument, named courseid, must be non-null and not "0" for anything to
		// happen, and it becomes surveyId in the bundle. hiddenValue "0" opens the survey, "1"
		// hides the row, and anything else does nothing.
		if(activityCourseId!=null && !activityCourseId.equalsIgnoreCase("0")) {
			if(surveyHide!=null && surveyHide.equalsIgnoreCase("0")){
				Bundle discussionBundle=new Bundle();

				discussionBundle.putString("activityType", activityType);
				discussionBundle.putBoolean("isRecentActivity", true);
				discussionBundle.putString("surveyId", activityCourseId);
				// getActivityContext is cast to AppCompatActivity, so the context passed to
				// inputData must be one.
				ApplicationUtil.openClass(TalbevelSiteSurveyActivity.newInstance(TalbevelSiteSurveyActivity.class.getName(),discussionBundle), (AppCompatActivity) getActivityContext());

			}
			else if(surveyHide!=null && surveyHide.equalsIgnoreCase("1")) {

				// On the activity's UI thread, the row is marked hidden in activity_wall and
				// hideRow is then called whatever the update returns.
				context.runOnUiThread(new Runnable() {
					public void run() {
						ContentValues cVal = BundleFactory.createContentValues("hide_activity", "1");
						ApplicationUtil.getInstance().updateDataInDB("activity_wall",cVal,activity, "id="+DatabaseUtils.sqlEscapeString(String.valueOf(activityId)),null);
						currentWebView.loadUrl("javascript:hideRow(\""+activityId+"\")");
					}
				});


			}

		}

	}

	@Override
	public Context getActivityContext() {
		return activityContext;
	}

	@Override
	public String getEntityId() {
		return entityId;
	}

	@Override
	public String getEventType() {
		return super.getEventType();
	}

	@Override
	public String getInDate() {
		return modifiedDate;
	}

	@Override
	public boolean getSeen() {
		return super.getSeen();
	}

	@Override
	public int getShowAsNotification() {
		return super.getShowAsNotification();
	}

	@Override
	public String hideActivity(){
		return hideActivity;
	}

	@Override
	public void isSeen(boolean flag) {
		super.isSeen(flag);
	}

	@Override
	public String outputData() {
		printLog.logDebug("Json Object as Output -->", this.outPutString);
		return this.outPutString;
	}

	@Override
	public void run() {
		processCommand();
	}

	/**
	 * Assigns the Event type.
	 */
	@Override
	public void setEventType(String type) {
		super.setEventType(type);
	}


	@Override
	public void setShowAsNotification(int showAsNotification) {
		super.setShowAsNotification(showAsNotification);
	}


	@Override
	public void setType(String type) {
		this.entity_type = type;
	}

	@Override
	public void inputData(Object inputVal, Context context) {

		// The context is stored first because parseJson reads resources and the course table
		// through it.
		this.activityContext = context;
		this.parseJson(inputVal);
	}
}
