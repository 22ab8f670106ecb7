/*
 * Turns a teacher note record into an activity-wall entry and handles its buttons. inputData
 * stores the context and runs parseJson, which reads course and topic titles from local tables,
 * sets the message format, author parameter, buttons and dates, and then calls createJsonString.
 * actionListener looks up the note's course and topic ids, then opens the note discussion, opens
 * the topic screen, or hides the row, depending on the action code. run only makes sure the action
 * dispatcher exists.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.NotesListSerializedDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.ui.ImageLoader;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * Class for Teacher-Notes Activity-wall
 *
 */
public class TeacherNoteActivity extends ActivityWallBaseActivity implements Runnable {

	
	/**
	 * Constructor will call initializeLogger()
	 */
	public TeacherNoteActivity()
	{
		// The name is assigned before initializeLogger runs.
		this.entityClassName = "TeacherNoteActivity";
		initializeLogger();
	}

	@Override
	public void  actionListener( final String id ,final String noteID, String actionType, String activityType, WebView webView, Activity activityContext  ){

			// The note's course and topic ids are read for every action type, including hide. Row
			// 0 gives column 0 as the course id and column 1 as the topic id. The query uses
			// this.activityContext, the field, while navigation uses the activityContext
			// parameter, which shadows it.
			ArrayList<ArrayList<String>> topicCourseIds = ApplicationUtil.getInstance().uploadListFromDB(
					"notes",
					new String[]{"course_id", "topic_id"},
					"server_id='" + quoteSqlValue(noteID) + "'", this.activityContext);

			if (actionType != null && (actionType.equalsIgnoreCase("0") || actionType.equalsIgnoreCase("1"))) {

				if (actionType.equalsIgnoreCase("0")) {

					// Action "0" opens the notes discussion screen. This bundle is also stored
					// through setBundleInfo before navigation.
					Bundle bundle = ImageLoader.createBundle("noteIdString",noteID,"activityType",activityType);
					bundle.putString("screenUIFor", "notes");

					// The ids are added only when the lookup found the note; otherwise the screen
					// receives only the note id and activity type.
					if (topicCourseIds != null && topicCourseIds.size() > 0) {
						bundle.putString("topicIdString", topicCourseIds.get(0).get(1));
						bundle.putString("courserIdString", topicCourseIds.get(0).get(0));
					}

					ApplicationUtil.getInstance().setBundleInfo(bundle);
					ApplicationUtil.openTeacherStudentNavigationFragment(activityContext,"TalbevelNotesDiscussionFragment", bundle);

				} else if (actionType.equalsIgnoreCase("1")) {

					// Action "1" opens the topic content screen and flags that it came from a
					// topic list, not as a recent activity.
					Bundle bundle = new Bundle();
					bundle.putBoolean("fromTopicList", true);
					bundle.putString("noteIdString",noteID);
					bundle.putString("activityType",activityType);
					bundle.putBoolean("isRecentActivity", false);
					bundle.putString("screenUIFor", "topic");

					if (topicCourseIds != null && topicCourseIds.size() > 0) {
						bundle.putString("courserIdString", topicCourseIds.get(0).get(0));
						bundle.putString("topicIdString", topicCourseIds.get(0).get(1));
					}

					ApplicationUtil.openTeacherStudentNavigationFragment(activityContext,"TalbevelTopicContentActivity",bundle);

				}
			} else if (actionType != null && actionType.equalsIgnoreCase("2")) {
				// hide the activity-wall row
				activityContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Action "2" marks the wall row hidden in the database, then removes it
						// from the page through the hideRow script on the UI thread.
						ContentValues values = new ContentValues();
						values.put("hide_activity", "1");
						ApplicationUtil.getInstance().updateDataInDB("activity_wall", values, activityContext, "id='" + quoteSqlValue(id) + "'", null);
						AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), id, "\")", webView);

					}
				});
			}

	}

	/**
	 * builds the activity-wall data from the note DTO
	 */
	@Override
	public void parseJson(Object dtoObject) {

		if (dtoObject != null) {
			mapActionButtonString = new LinkedHashMap<String, String>();
			arrayListMap = new ArrayList<TreeMap<String, String>>();
			NotesListSerializedDTO notesListSerializedDTO = (NotesListSerializedDTO) dtoObject;
			entityId = notesListSerializedDTO.getStickyid();

			// With a null entity_type, only entityId is set, and createJsonString runs with empty
			// button and row containers.
			if(entity_type != null) {
				hideActivity = "0";
				mDate =notesListSerializedDTO.getTimemodified();
				symbol = "TN";

				ArrayList<ArrayList<String>> list_course = ApplicationUtil
						.getInstance().uploadListFromDB(
								"course",
								new String[]{"full_name"},
								"course_server_id='"
										+ quoteSqlValue(notesListSerializedDTO
										.getCourseid()) + "'",
								activityContext);
				String courseTitle = null;
				String topicTitle = null;
				// courseTitle stays null when the course row is missing, and topicTitle comes from
				// a separate single-column lookup.
				if (list_course != null && !list_course.isEmpty()) {
					courseTitle = list_course.get(0).get(0);
				}
				topicTitle = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "topic",
						new String[]{"topic_name"}, " topic_server_id='"
								+ quoteSqlValue(notesListSerializedDTO.getTopicid()) + "' ");


				String fullName = notesListSerializedDTO.getFullname();
				// A null or empty author name falls back to the literal "Teacher".
				if (fullName == null || fullName.equalsIgnoreCase("")) {
					fullName = "Teacher";
				}
				arrMsgParams = new String[1];
				arrMsgParams[0] = ContentQueries.escapeHtml(fullName);
				if (entity_type.equalsIgnoreCase("TeacherNoteDeletedActivity")) {
					msgformat = activityContext.getString(R.string.txtActivityTeacherNoteDel);
				} else {
					msgformat = activityContext.getString(R.string.txtActivityTeacherNoteAdd);
				}
				// A deleted note offers only the hide button under key "2". Other notes also get
				// view-note under "0" and view-topic under "1".
				if (!entity_type.equalsIgnoreCase("TeacherNoteDeletedActivity")) {
					mapActionButtonString.put("0",
							activityContext.getResources().getString(R.string.view_note));
					mapActionButtonString.put("1",
							activityContext.getResources().getString(R.string.view_topic));
				}
				mapActionButtonString.put(
						"2",
						activityContext.getResources().getString(R.string.hide));

				// mDate is first set above unconditionally. Here it and modifiedDate are
				// overwritten only when the DTO's time is not null.
				if (notesListSerializedDTO.getTimemodified() != null) {
					mDate = notesListSerializedDTO.getTimemodified();
					modifiedDate = notesListSerializedDTO.getTimemodified();
				}

				TreeMap<String, String> mapTemp = new TreeMap<String, String>();
				mapTemp.put("message", ContentQueries.escapeHtml(topicTitle));
				mapTemp.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("topic"));

				TreeMap<String, String> mapTemp2 = new TreeMap<String, String>();
				mapTemp2.put("message", ContentQueries.escapeHtml(courseTitle));
				mapTemp2.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));

				// The course row is added before the topic row, so that is their display order.
				arrayListMap.add(mapTemp2);
				arrayListMap.add(mapTemp);
			}
			createJsonString();

		}
	}

	/**
	 * intiialize the data
	 */
	@Override
	public void inputData(Object obj, Context context) {
		activityContext = context;
		parseJson(obj);
	}

	/**
	 * return the id of the data
	 */
	@Override
	public String getEntityId() {
		return entityId;
	}

	@Override
	public String getEventType() {
		return super.getEventType();
	}

	@Override
	public void setEventType(String eventType) {
		super.setEventType(eventType);
	}

	
	@Override
	public String hideActivity() {
		return hideActivity;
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
	public void isSeen(boolean isSeen) {
		super.isSeen(isSeen);
	}

	@Override
	public Context getActivityContext() {
		return activityContext;
	}

	

	@Override
	public int getShowAsNotification() {
		return super.getShowAsNotification();
	}


	@Override
	public void setShowAsNotification(int showAsNotification) {
		super.setShowAsNotification(showAsNotification);
	}

	
	@Override
	public void setType(String type) {
		entity_type = type;
	}

	@Override
	public void setMesssageData(SNSDTO messsageData, Context context) {

	}


	
	private void processCommand() {
		// make sure the action dispatcher exists
		ActionDispatcher.getInstance();
	}

	@Override
	public void run() {
		processCommand();
	}

	private static String quoteSqlValue(Object value) {
		// Doubles single quotes so the value fits inside a quoted SQL literal, for example a'b
		// becomes a''b. A null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	
}
