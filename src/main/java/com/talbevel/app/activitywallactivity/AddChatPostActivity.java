/*
 * Turns a chat post into an activity-wall entry and handles the entry's buttons and pushes.
 * inputData stores the context, then parseJson reads the post, looking up the room and course
 * locally, to fill the message format and parameters, date, two buttons and a course row. setType
 * must come first, because with no type only the entity id is taken. Run on a push, it either
 * notifies at once or starts a chat post sync, then notifies when the checksum worker succeeds.
 */
package com.talbevel.app.activitywallactivity;

import app.handler.BundleFactory;
import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import com.talbevel.app.bean.DiscussionPostListDTOSerialized;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ChatPostListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

public class AddChatPostActivity extends ActivityWallBaseActivity implements
		Runnable, ISyncWorkerSubscriber {
	public AddChatPostActivity() {
		super();
		entityClassName = "AddChatPostActivity";
		initializeLogger();
	}

	@Override
	public void inputData(final Object inputData, Context context) {
		activityContext = context;
		parseJson(inputData);
	}

	@Override
	public void parseJson(final Object inputData) {
		// A null input leaves every field unchanged.
		if (inputData != null) {
			mapActionButtonString = new LinkedHashMap<String, String>();
			arrayListMap = new ArrayList<TreeMap<String, String>>();
			DiscussionPostListDTOSerialized chatPostObject = (DiscussionPostListDTOSerialized) inputData;
			entityId = chatPostObject.getDiscussionid();
			if (entity_type != null) {

				bottomMessage = "";

				hideActivity = "0";

				mDate = chatPostObject.getTimemodified();
				symbol = "F";
				String strCourseFullName = null;
				// A username of "you", in any case, marks the viewer's own post: its format takes
				// one parameter, the message, while other posts take two, the username and the
				// message.
				if(chatPostObject.getUsername() != null && chatPostObject.getUsername().equalsIgnoreCase("you")){

					// The room lookup only decides whether the course name is fetched; with no
					// matching chat_room row, strCourseFullName stays null.
					ArrayList<ArrayList<String>> chatRoomList=ApplicationUtil.getInstance().uploadListFromDB("chat_room",new String[]{"name"},
							"course=" + sqlLiteral(chatPostObject.getCourseId()) + " and chatroom_id=" + sqlLiteral(chatPostObject.getDiscussionid()) ,activityContext);

					if(chatRoomList != null && !chatRoomList.isEmpty()){
						ArrayList<String> data = chatRoomList.get(0);
						strCourseFullName = ApplicationUtil.getInstance().getColumnFormTable(activityContext,"course",new String[]{"full_name"},"course_server_id="+ sqlLiteral(chatPostObject.getCourseId()));

					}

					arrMsgParams = new String[1];
					// Concatenating with an empty string turns a null message into the text null
					// instead of throwing.
					arrMsgParams[0] = ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue(chatPostObject.getMessage() + "", 20));
					msgformat = activityContext.getString(R.string.txtActivitychatPostYou);

				} else{

					ArrayList<ArrayList<String>> chatRoomList=ApplicationUtil.getInstance().uploadListFromDB("chat_room",new String[]{"name"},
							"course=" + sqlLiteral(chatPostObject.getCourseId()) + " and chatroom_id=" + sqlLiteral(chatPostObject.getDiscussionid()) ,activityContext);

					if(chatRoomList != null && !chatRoomList.isEmpty()){
						ArrayList<String> data = chatRoomList.get(0);
						strCourseFullName = ApplicationUtil.getInstance().getColumnFormTable(activityContext,"course",new String[]{"full_name"},"course_server_id="+ sqlLiteral(chatPostObject.getCourseId()));

					}

					arrMsgParams = new String[2];
					arrMsgParams[0] = ContentQueries.escapeHtml(chatPostObject
							.getUsername());
					arrMsgParams[1] = ContentQueries
							.escapeHtml(ApplicationUtil.cutStringToValue(
									chatPostObject.getMessage() + "", 20));
					msgformat = activityContext.getString(R.string.txtActivitychatPost);

				}
				// modifiedDate, returned by getInDate, is set only when the post has a time;
				// otherwise it keeps any earlier value.
				if (chatPostObject.getTimemodified() != null) {

					mDate = chatPostObject.getTimemodified();
					modifiedDate = mDate;
				}

				// Keys 0 and 1 are the button ids actionListener acts on: view the post, and hide
				// the entry.
				mapActionButtonString.put("0",activityContext.getResources().getString(R.string.view_post));
				mapActionButtonString.put("1",activityContext.getResources().getString(R.string.hide));

				TreeMap<String, String> addCommentBtMap = new TreeMap<String, String>();
				addCommentBtMap.put("message", ContentQueries.escapeHtml(strCourseFullName));
				addCommentBtMap.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
				arrayListMap.add(addCommentBtMap);
			}

			createJsonString();
		}
	}

	private static String sqlLiteral(Object value) {
		// sqlEscapeString quotes the text and doubles inner single quotes, so O'Neil becomes
		// 'O''Neil'; a null value becomes 'null'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	@Override
	public void setType(String activityType) {
		entity_type = activityType;

	}

	@Override
	public void actionListener(final String activityid, final String chatId, final String buttonId, String activityType, WebView webView, Activity activity) {
		// A null or "0" chat id means no chat room, so no button does anything.
		if (chatId != null && !chatId.equalsIgnoreCase("0")) {
			if (buttonId.equalsIgnoreCase("0")) {

				Bundle bundle = UiHelper.createBundle("activityType", activityType,"chatId",chatId);
				bundle.putString("screenUIFor","userChat");
				// the room's course, by which the conversation finds the room's posts, and its name, the title
				bundle.putString("courserIdString", ApplicationUtil.getInstance().getColumnFormTable(activityContext, "chat_room", new String[]{"course"}, "chatroom_id=" + sqlLiteral(chatId)));
				bundle.putString("chatRoomname", ApplicationUtil.getInstance().getColumnFormTable(activityContext, "chat_room", new String[]{"name"}, "chatroom_id=" + sqlLiteral(chatId)));
				ApplicationUtil.openTeacherStudentNavigationFragment(activityContext,
						"TalbevelDiscussionsWindowActivity",bundle);
				return;

			} else if (buttonId.equalsIgnoreCase("1")) {
				// The database update and the WebView call run on the UI thread, where WebView
				// methods must be called.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// Stores the hide flag for this row in activity_wall; the page's hideRow
						// script then removes the row from the displayed wall.
						ContentValues contentValues = BundleFactory.createContentValues("hide_activity", "1");

						ApplicationUtil
								.getInstance().updateDataInDB("activity_wall", contentValues,
										activity, "id=" + sqlLiteral(activityid), null);

						String html = "javascript:hideRow(\"" + activityid + "\")";
						webView.loadUrl(html);
					}
				});

			}
		}

	}

	@Override
	public void run() {
		processCommand();
	}

	private void processCommand() {
		if (!isForNotification) {
			ActionDispatcher.getInstance();
		} else {
			// When a sync is required, the notification waits for workerSucceed; otherwise it is
			// posted now if the push asks for one.
			if (messsageData.isSync_required()) {
				startSync();
			} else {
				if (messsageData.isShow_notification()) {
					generateNotification(activityContext, getNotificationMessageFunction(messsageData),
							activityContext.getString(R.string.chatpost), null);
				}

			}
		}

	}

	@Override
	public void startSync() {
		startChatPostSync(messsageData.getCourse_id());
	}


	private void startChatPostSync(String courseid) {
		// Subscribing before the service starts means a result fired right away still reaches
		// workerSucceed or workerFailed.
		SyncEventManager.getInstance().addWorkerSubscriber(this);

		SyncManager.getInstance();
		INetworkService syncService = SyncManager.createService(ChatPostListSyncService.class);
		if (syncService != null) {
			syncService.setFromPush(true);
			syncService.setPushDataString(courseid);
			syncService.setModuleType("quiz");
			syncService.setContext(activityContext);
			syncService.setInput();
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(
				syncService);

	}

	@Override
	public void workerSucceed(ISyncWorkerService iSyncService) {
		// Events from every worker reach this subscriber, so only the chat post checksum worker
		// counts here. Unsubscribing first stops a later success from posting a second
		// notification.
		if (iSyncService.getWorkerServiceName().equals(
				"local_melimucourse_get_chat_post_checksum")) {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			if (messsageData.isShow_notification()) {
				generateNotification(activityContext, getNotificationMessageFunction(messsageData),
						activityContext.getString(R.string.chatpost), null);
			}

		}

	}

	@Override
	public void workerFailed(ISyncWorkerService iSyncService) {
		// On failure it only unsubscribes and posts no notification.
		if (iSyncService.getWorkerServiceName().equals(
				"local_melimucourse_get_chat_post_checksum")) {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
	}

	@Override
	public void startWorker(ISyncWorkerService iSyncService,
							boolean isAlreadyRemoved) {

	}

	public String getNotificationMessageFunction(SNSDataDTO sns) {

		// Types "add" and "update", in any case, each pick a format filled with the activity and
		// course names. Any other type gives an empty body, and a null type throws
		// NullPointerException.
		if (sns.getNotification_type().equalsIgnoreCase("add"))

			return String.format(activityContext.getString(R.string.chat_post_added_noti),
					sns.getActivity_name(), sns.getCourse_name());

		else if (sns.getNotification_type().equalsIgnoreCase("update"))

			return String.format(activityContext.getString(R.string.chat_post_update_noti),
					sns.getActivity_name(), sns.getCourse_name());

		return "";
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
	public void isSeen(boolean seen) {
		super.isSeen(seen);
	}

	@Override
	public String outputData() {
		printLog.log("Json Object as Output -->", outPutString);
		return outPutString;
	}

	@Override
	public void setEventType(String eventName) {
		super.setEventType(eventName);
	}

	@Override
	public void setShowAsNotification(int show) {
		super.setShowAsNotification(show);
	}

	/**
	 * Left empty, so nothing in this class sets notificationDataDto. Pushes reach it through
	 * setMesssageData(SNSDataDTO, Context).
	 */
	@Override
	public void setMesssageData(SNSDTO dataDTO, Context context) {
	}
}
