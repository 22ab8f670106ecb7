/*
 * Turns a broadcast record into an activity wall entry and handles taps on that entry. inputData
 * stores the context and hands the record to parseJson. parseJson casts it to
 * BroadcastListSerializedDTO, fills the inherited fields (sender as entity id, symbol "B", a
 * shortened message, the course full name, View and Hide buttons, the current time) and calls
 * createJsonString, whose result outputData returns. actionListener uses its flag argument to
 * choose between opening the discussions window with the sender and hiding the row in both the
 * activity_wall table and the WebView.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import app.handler.BundleFactory;

import com.talbevel.app.bean.BroadcastListSerializedDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * Displays the Send Broadcast Activity In Activity Wall
 */
public class SendBroadcastActivity extends ActivityWallBaseActivity implements Runnable {

	/**
	 * Constructor to initalize global variables.
	 */
	public SendBroadcastActivity() {
		entityClassName = "SendBroadcastActivity";
		initializeLogger();
	}

	private void processCommand(){
		ActionDispatcher.getInstance();
	}

	/**
	 * This method takes the BroadcastList Serialized DTO object and
	 * provides its data in the form of JSON String in the outPutString.
	 */
	@Override
	public void parseJson(Object data) {
		// A null record leaves outPutString and every other inherited field untouched.
		if (data != null) {


			// New collections are created on each call, so parsing a second record does not add to
			// the buttons or labels of the first.
			mapActionButtonString = new LinkedHashMap<String, String>();
			arrayListMap = new ArrayList<>();
			// Throws ClassCastException if data is any other type.
			BroadcastListSerializedDTO broadcastDTOserialize = (BroadcastListSerializedDTO) data;

			entityId = broadcastDTOserialize.getFromUserID();
			bottomMessage = "";
			hideActivity = "0";
			symbol = "B";

			arrMsgParams = new String[1];
			// The single message argument is the broadcast body, shortened by cutStringToValue
			// with a limit of 20 and HTML-escaped because the row is shown as HTML.
			arrMsgParams[0] = ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue(broadcastDTOserialize.getMessage(),20));

			String GetCourseFullName;
			// sqlEscapeString quotes the course id as an SQL string literal before it is joined
			// into the where clause; for example, 7 becomes '7'.
			GetCourseFullName=ApplicationUtil.getInstance().getColumnFormTable(activityContext, "course", new String[]{"full_name"}
					, "course_server_id="+DatabaseUtils.sqlEscapeString(String.valueOf(broadcastDTOserialize.getCourseID()))+" ");

			msgformat = activityContext.getString(ResourceIds.string.txtActivitySendBrd);
			long modDateUnix = ApplicationUtil.getCurrentUnixTime();
			// A zero time from getCurrentUnixTime leaves modifiedDate at its previous value. mDate
			// then copies whatever modifiedDate holds, so the two always match after parsing.
			if(modDateUnix!=0)
			{
				modifiedDate = String.valueOf(modDateUnix);
			}
			mDate = modifiedDate;

			// LinkedHashMap keeps insertion order, so key "0" (View) comes before key "1" (Hide).
			mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.view));
			mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.hide));

			// TreeMap orders its entries by key, so "label" comes before "message" in this row.
			// The message is the escaped course full name, and the label is the module label for
			// course.
			TreeMap<String, String> mapLabels = new TreeMap<String, String>();

			mapLabels.put("message",  ContentQueries.escapeHtml(GetCourseFullName));

			mapLabels.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));

			arrayListMap.add(mapLabels);

			// Called last so the JSON is built from every field set above.
			createJsonString();
		}
	}








	@Override
	public void setMesssageData(SNSDTO inputValue, Context context) {

	}

	@Override
	public void actionListener(String id, String fromid, String adminActiveFlag, String type, WebView webview, Activity context) {

		final String activityId=id;
		final String activityFromId=fromid;
		final String activityType=type;
		final String adminActive=adminActiveFlag;
		final Activity activity=context;
		final WebView currentWebView=webview;
		// A null or "0" sender id means nothing happens. With a real sender, flag "0" opens the
		// discussions window, flag "1" hides the row, and any other flag does nothing.
		if(activityFromId!=null && !activityFromId.equalsIgnoreCase("0")) {
			if(adminActive != null && adminActive.equalsIgnoreCase("0")) {

				Bundle discussionBundle=new Bundle();

				// The current user is the recipient (userIdTo) and the row's sender is userIdFrom.
				// The bundle also passes fromBroadcast as true and adminActiveFlag as false to the
				// discussions screen.
				discussionBundle.putString("userIdTo",ApplicationUtil.userId);
				discussionBundle.putString("userIdFrom",activityFromId);
				discussionBundle.putString("activityType",activityType);
				discussionBundle.putString("screenUIFor","messages");
				discussionBundle.putBoolean("adminActiveFlag", false);
				discussionBundle.putBoolean("fromBroadcast", true);
				ApplicationUtil.openTeacherStudentNavigationFragment(activityContext, "TalbevelDiscussionsWindowActivity",discussionBundle);

			}
			else if(adminActive != null && adminActive.equalsIgnoreCase("1")) {

				// The database update and the WebView call run on the given activity's UI thread,
				// which is the thread Android requires for WebView calls such as loadUrl.
				context.runOnUiThread(new Runnable() {
					public void run() {

						ContentValues cVal = BundleFactory.createContentValues("hide_activity","1");
						// hideRow runs only when the update changed at least one row, so a row
						// with no match in activity_wall stays visible. For id 42 the URL is
						// javascript:hideRow("42").
						if(ApplicationUtil.getInstance().updateDataInDB("activity_wall",cVal,activity, "id="+DatabaseUtils.sqlEscapeString(String.valueOf(activityId)),null) > 0) {
							currentWebView.loadUrl("javascript:hideRow(\""+activityId+"\")");
						}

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
	public String hideActivity() {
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

		// The context must be set before parseJson runs, because parseJson reads string resources
		// and the course table through it.
		this.activityContext = context;
		this.parseJson(inputVal);
	}

	private Handler openDiscussionsWindowHandler;
	private Handler showErrorDialogHandler;

	private void fetchDiscussionsWindowDetails(final String useridToSend, final String activityType){
		Thread fetchMessageThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String queryAdmin = null , queryMsgInbox = null, queryReceivingPartcipant = null;
					ArrayList<ArrayList<String>> participantsList = null, adminParticipantsList = null;
					ArrayList<String> participantData = null;
					String serverIdValue = DatabaseUtils.sqlEscapeString(String.valueOf(useridToSend));

					queryReceivingPartcipant = "Select participant_server_id from participant_admin where participant_server_id=(SELECT useridfrom from admin_message_inbox where server_id="+serverIdValue+")";

					queryAdmin = "SELECT am.useridfrom,am.useridto,am.mod_name,am.fullmessage," +
							"(SELECT pa.first_name from participant_admin pa INNER JOIN admin_message_inbox ON pa.participant_server_id=am.useridfrom)first_name," +
							"(SELECT pa.last_name from participant_admin pa INNER JOIN admin_message_inbox ON pa.participant_server_id=am.useridfrom)last_name from admin_message_inbox am where server_id="+serverIdValue;


					queryMsgInbox = "SELECT m.useridfrom,m.useridto,m.mod_name,m.fullmessage," +
							"(SELECT p.first_name from participant p INNER JOIN message_inbox ON p.participant_server_id=m.useridfrom)first_name," +
							"(SELECT p.last_name from participant p INNER JOIN message_inbox ON p.participant_server_id=m.useridfrom)last_name from message_inbox m where server_id="+serverIdValue;

					participantsList =  ApplicationUtil.getInstance().selectListFromQuery(queryReceivingPartcipant, activityContext);

					adminParticipantsList = ApplicationUtil.getInstance().selectListFromQuery(queryAdmin, activityContext);
					if(adminParticipantsList!= null && adminParticipantsList.size()>0){
						participantData = new ArrayList<String>();
						for (int i = 0; i < adminParticipantsList.get(0).size(); i++) {
							participantData.add(adminParticipantsList.get(0).get(i));
						}
						participantData.add(activityType);
						participantData.add(String.valueOf(true));
					} else {
						participantsList =  ApplicationUtil.getInstance().selectListFromQuery(queryMsgInbox, activityContext);
					}
					if (participantsList != null && participantsList.size()>0 && participantData==null) {
						participantData = new ArrayList<String>();
						for (int i = 0; i < participantsList.get(0).size(); i++) {
							participantData.add(participantsList.get(0).get(i));
						}
						participantData.add(activityType);
						participantData.add(String.valueOf(false));
					}

					Bundle b= new Bundle();
					b.putStringArrayList("serverIdArrayList", participantData);
					Message msg = new Message();
					msg.setData(b);
					getOpenDiscussionsWindowHandler(SendBroadcastActivity.this).sendMessage(msg);
				} catch (Exception e) {
					printLog.logException(e);
				}
			}
		});
		fetchMessageThread.start();

		openDiscussionsWindowHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				ArrayList<String> serverArraylist = null;

				if (msg != null) {
					serverArraylist = msg.getData().getStringArrayList("serverIdArrayList");
				}

				if (serverArraylist != null) {

					Bundle discussionBundle=new Bundle();
					discussionBundle.putString("sendername", (serverArraylist.get(4)+serverArraylist.get(5)));
					discussionBundle.putString("screenUIFor","messages");
					discussionBundle.putString("activityType", serverArraylist.get(6));

					discussionBundle.putString("userIdFrom", serverArraylist.get(0));
					discussionBundle.putString("userIdTo", serverArraylist.get(1));
					discussionBundle.putString("courseSelected", null);
					discussionBundle.putString("message", serverArraylist.get(3));
					discussionBundle.putString("mod_name", serverArraylist.get(2));
					discussionBundle.putString("msgtime",null);
					discussionBundle.putBoolean("adminActiveFlag", Boolean.valueOf(serverArraylist.get(7)));
					discussionBundle.putString("unreadCount", null);

					ApplicationUtil.openTeacherStudentNavigationFragment(activityContext, "TalbevelDiscussionsWindowActivity",discussionBundle);



				}
				return false;
			}
		});
	}
	public static Handler getOpenDiscussionsWindowHandler(SendBroadcastActivity inputParam){
		return inputParam.openDiscussionsWindowHandler;
	}
}
