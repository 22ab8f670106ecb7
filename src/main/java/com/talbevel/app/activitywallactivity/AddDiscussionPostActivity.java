/*
 * Builds the activity-wall entry for a forum discussion post and handles push notifications about
 * forum discussions and posts. parseJson reads a post DTO, looks up the forum, course and
 * discussion names in the local database, and fills the inherited message format, parameters, two
 * action buttons and three detail rows before calling createJsonString. actionListener either
 * opens the discussion window, loading its data on a background thread, or hides the row. For
 * notifications, run and processCommand either start a sync or post the notification directly. The
 * sync is a discussion-list sync or a post-list sync, chosen from the discussion's parent id, and
 * this object is subscribed to SyncEventManager so that workerSucceed posts the matching
 * notification.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import app.handler.BundleFactory;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionPostListDTOSerialized;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ForumDiscussionListSyncService;
import com.talbevel.app.sync.syncmanager.ForumDiscussionPostListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class AddDiscussionPostActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

	public AddDiscussionPostActivity() {
		entityClassName = "AddDiscussionPostActivity";
		initializeLogger();
	}

	@Override
	public Context getActivityContext() {
		return activityContext;
	}

	/***
	 * Method to get Type of Activity
	 */
	public String getType() {
		return super.getType();
	}

	/**
	 * Method to get Date of Activity
	 */
	public String getInDate() {
		return modifiedDate;
	}

	/**
	 * Method to get hide Activity info
	 */
	public String hideActivity(){
		return hideActivity;
	}

	/***
	 * Method to get Seen status of Activity
	 */
	public boolean getSeen(){
		return super.getSeen();
	}

	@Override
	public void isSeen(boolean seen) {
		super.isSeen(seen);
	}

	/***
	 * Method used to get Event Type of Activity
	 */
	public String getEventType() {
		return super.getEventType();
	}

	@Override
	public void setEventType(String eventType) {
		super.setEventType(eventType);
	}

	/***
	 * Method used to get Entity id of the activity
	 */
	public String getEntityId() {
		return entityId;
	}

	@Override
	public void setShowAsNotification(int show_notification) {
		super.setShowAsNotification(show_notification);
	}

	@Override
	public int getShowAsNotification() {
		return super.getShowAsNotification();
	}

	/**
	 * Gives the discussion-topic wording, used when the discussion-list sync finishes. It picks
	 * the template for "add" or "update", compared case-insensitively; any other type yields an
	 * empty string and a null type throws. The placeholders are filled with the activity name,
	 * then the course name.
	 */
	public String getNotificationMessageDiscussion(SNSDataDTO messageData) {

		String notification_message = "";
		if (messageData.getNotification_type().equalsIgnoreCase("add")) {
			notification_message = String.format(activityContext.getString(R.string.txtActivityForumDiscussionAdded_noti), messageData.getActivity_name(), messageData.getCourse_name());
		}
		else if (messageData.getNotification_type().equalsIgnoreCase("update")) {
			notification_message = String.format(activityContext.getString(R.string.txtActivityForumDiscussionUpdated_noti), messageData.getActivity_name(), messageData.getCourse_name());
		}

		return notification_message;
	}

	/**
	 * Gives the post wording, used when the post-list sync finishes and when no sync is needed.
	 * Types are handled the same way as in getNotificationMessageDiscussion.
	 */
	public String getNotificationMessageFunction(SNSDataDTO messageData) {

		String notification_message = "";
		if (messageData.getNotification_type().equalsIgnoreCase("add")) {
			notification_message = String.format(activityContext.getString(R.string.forum_post_added_noti), messageData.getActivity_name(), messageData.getCourse_name());
		} 
		else if (messageData.getNotification_type().equalsIgnoreCase("update")) {
			notification_message = String.format(activityContext.getString(R.string.fourm_post_update_noti), messageData.getActivity_name(), messageData.getCourse_name());
		}

		return notification_message;
	}
	

	/**
	 * Method to initiate Process of Parsing of the input data
	 */
	public void inputData(Object data, Context context) {
		// The context must be set first because parseJson uses it for every database lookup and
		// resource string.
		activityContext = context;
		parseJson(data);
	}

	/***
	 *  Method to parse the serialized data and put it in other Objects
	 *  
	 *  @param data
	 */
	public void parseJson(Object data) {
		DiscussionPostListDTOSerialized dto;
		// A null data leaves every field untouched and skips createJsonString.
		if (data != null) {

			mapActionButtonString = new LinkedHashMap<String, String>();
			arrayListMap = new ArrayList<TreeMap<String, String>>();

			dto = (DiscussionPostListDTOSerialized) data;
			entityId = dto.getDiscussionid();
			// A null entity_type, meaning setType was not called, leaves the message, buttons and
			// rows empty, but the output string is still rebuilt.
			if (entity_type != null) {

				bottomMessage = "";
				hideActivity = "0";
				mDate = dto.getTimemodified();
				this.symbol = "FP";

				String forum_name = null;
				String course_name = null;
				String discussion_name = null;
				// A username of "you", in any case, marks the current user's own post. In that
				// case the forum id is resolved through the forum_discusstion table from the
				// discussion id rather than taken from the DTO, and the message shows only the
				// post text, without a name.
				if (dto.getUsername()!=null && dto.getUsername().equalsIgnoreCase("you")) {
					String forum_id = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum_discusstion", new String[]{"forum"}, "server_discussion_id=" + sqlLiteral(dto.getDiscussionid()));
					ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().uploadListFromDB("forum", new String[]{"course", "name"}, "server_forum_id=" + sqlLiteral(forum_id), activityContext);
					if (list != null && !list.isEmpty()) {
						ArrayList<String> row = list.get(0);
						String course_id = row.get(0);
						forum_name = row.get(1);
						course_name = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "course", new String[]{"full_name"}, "course_server_id=" + sqlLiteral(course_id));
						discussion_name = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum_discusstion", new String[]{"name"}, "server_discussion_id=" + sqlLiteral(dto.getDiscussionid()));
					}

					// The post text is shortened with cutStringToValue to a length of 20. The "" +
					// prefix turns a null message into the text "null" rather than passing null
					// on.
					arrMsgParams = new String[] {ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue("" +dto.getMessage(), 20))};
					msgformat = activityContext.getString(R.string.txtActivityDiscusssionPostYou);
				}else {
					// Posts by others take the forum id straight from the DTO. When no forum row
					// is found, the forum, course and discussion names all stay null.
					ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().uploadListFromDB("forum",new String[] { "course", "name" }, "server_forum_id=" + sqlLiteral(dto.getForumid()),activityContext);
					if (list != null && !list.isEmpty()) {
						ArrayList<String> row = list.get(0);
						String course_id = row.get(0);
						forum_name = row.get(1);
						course_name = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "course", new String[]{"full_name"}, "course_server_id=" + sqlLiteral(course_id));
						discussion_name  = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum_discusstion", new String[]{"name"}, "server_discussion_id=" + sqlLiteral(dto.getDiscussionid()));
					}
					// The placeholders of txtActivityDiscusssionPost are filled in this order:
					// poster name, then the shortened post text. Both are HTML-escaped for the
					// WebView.
					arrMsgParams = new String[] {ContentQueries.escapeHtml(dto.getUsername()), ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue("" +dto.getMessage(), 20)) };
					msgformat = activityContext.getString(R.string.txtActivityDiscusssionPost);
				}

				if (dto.getTimemodified() != null) {
					modifiedDate = mDate = dto.getTimemodified();
				}

				// The keys "0" and "1" are the actionLabel values that actionListener handles: "0"
				// opens the discussion window and "1" hides the row.
				mapActionButtonString.put("0", activityContext.getResources().getString(R.string.view_post));
				mapActionButtonString.put("1", activityContext.getResources().getString(R.string.hide));

				// Three detail rows are added in a fixed order: course, forum, discussion. Each
				// row pairs a message with its label.
				TreeMap<String, String> treeMap = new TreeMap<String, String>();
				treeMap.put("message", ContentQueries.escapeHtml(course_name));
				treeMap.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));

				TreeMap<String, String> treeMap1 = new TreeMap<String, String>();
				treeMap1.put("message", ContentQueries.escapeHtml(forum_name));
				treeMap1.put("label", activityContext.getResources().getString(R.string.forum_name));

				TreeMap<String, String> treeMap2 = new TreeMap<String, String>();
				treeMap2.put("message", ContentQueries.escapeHtml(discussion_name));
				treeMap2.put("label", activityContext.getResources().getString(R.string.discussion_name));


				arrayListMap.add(treeMap);
				arrayListMap.add(treeMap1);
				arrayListMap.add(treeMap2);

			}
			createJsonString();
			return;
		}

	}
	
	/***
	 * Method which defines How to execute class action when clicked
	 */
	@Override
	public void actionListener(final String id,final String actionValue, final String actionLabel, String actionUrl, final WebView webView, final Activity context) {

		// actionValue carries the discussion id; a null value or "0" ends handling before any
		// button logic runs.
		if (actionValue == null || actionValue.equalsIgnoreCase("0")) {
			return;
		}
		
		// actionLabel must be non-null here, because it is dereferenced without a check.
		if (actionLabel.equalsIgnoreCase("0")) {
			openDiscussionWindow(actionValue,actionUrl,context);
		} else if (actionLabel.equalsIgnoreCase("1")) {

			// The row is marked hidden in activity_wall so it stays hidden later, then the page's
			// hideRow script removes it from the WebView on the UI thread.
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ContentValues newValues = BundleFactory.contentValuesOf("hide_activity", "1");
					ApplicationUtil.getInstance().updateDataInDB("activity_wall",newValues,context, "id=" + sqlLiteral(id) ,null);
					AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), id, "\")", webView);
				}
			});

		}
	}
	
	/**
	 * The Handler binds to the calling thread's Looper, so this must be called from a thread that
	 * has one, such as the main thread. The database lookup runs on a new thread, and the Handler
	 * carries the result back to open the fragment.
	 */
	private void openDiscussionWindow(String actionValue, String actionUrl, final Context context) {

		final Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelForumDiscussionWindowFragment",bundle);
				return false;
			}
		});
		

		new Thread(new Runnable() {

			@Override
			public void run() {

				ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().uploadListFromDB("forum_discusstion", new String[]{"course","forum"}, "server_discussion_id=" + sqlLiteral(actionValue) + " ", context);
				// If no discussion row exists, no message is sent and nothing opens.
				if (list == null || list.isEmpty() || list.get(0).isEmpty()) {
					return;
				}
				// The fragment receives the action URL as activityType, the discussion id, the
				// fixed screen mode "forumPost", and the course column of the discussion row.
				Bundle bundle = new Bundle();
				bundle.putString("activityType", actionUrl);
				bundle.putString("discussionforum_id", actionValue);
				bundle.putString("screenUIFor", "forumPost");
				bundle.putString("courserIdString",list.get(0).get(0));
				Message msg = new Message();
				msg.setData(bundle);
				handler.sendMessage(msg);

			}
		}).start();

	}


	/***
	 * Method used to return the JSON string of particular Activity
	 * @return String
	 */
	public String outputData() {
		printLog.logDebug("Json Object as Output -->", outPutString);
		return outPutString;
	}
	
	@Override
	public void run() {
		processCommand();
	}

	@Override
	public void setType(String entity_type) {
		this.entity_type = entity_type;
	}

	@Override
	public void startWorker(ISyncWorkerService service, boolean showDailogOnSync) {

	}

	@Override
	public void workerSucceed(ISyncWorkerService service) {
		// Each of the two sync services ends the subscription and posts its own wording: post
		// wording for the post service and discussion wording for the discussion service. Events
		// from any other service are ignored while this object stays subscribed.
		if (service.getWorkerServiceName().equals("local_melimucourse_get_discussions_post_checksum")) {

			SyncEventManager.getInstance().removeWorkerSubscriber(this);

			if (messsageData.isShow_notification()) {
				generateNotification(activityContext,getNotificationMessageFunction(messsageData), activityContext.getString(R.string.forum_dis_nav), null);
			}
			
		} else if (service.getWorkerServiceName().equals("local_melimucourse_get_forum_discussions_checksum")) {

			SyncEventManager.getInstance().removeWorkerSubscriber(this);

			if (messsageData.isShow_notification()) {
				generateNotification(activityContext, getNotificationMessageDiscussion(messsageData), activityContext.getString(R.string.forum_dis_nav), null);
			}

		}

	}

	@Override
	public void workerFailed(ISyncWorkerService service) {
		// On failure of either service the object only unsubscribes; no notification is shown.
		if (service.getWorkerServiceName().equals("local_melimucourse_get_discussions_post_checksum")) {

			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		} else if (service.getWorkerServiceName().equals("local_melimucourse_get_forum_discussions_checksum")) {

			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
	}
	
	/**
	 * Method responsible to start sync according to the message came
	 */
	public void startSync() {
		
		ForumEntity forumEntity = new ForumEntity(activityContext);
		// The default "1" means that a failed lookup falls through to the post sync.
		String isDiscussionTopic = "1";
		try {
			isDiscussionTopic = forumEntity.getForumDiscussionParentId(messsageData.getActivity_id());
		} catch (Exception e) {
		    ApplicationUtil.loggerInfo(e);
		}
		
		// Only a parent id of exactly "0" counts as a discussion topic and starts the
		// discussion-list sync. Any other value, null included, starts the post sync with the
		// message's course id.
		if (isDiscussionTopic != null && isDiscussionTopic.equalsIgnoreCase("0")) {//discussion topic
			startForumDiscussionSync("");
		} else {// post
			startForumPostSync(messsageData.getCourse_id());
		}
	}

	private void processCommand() {
		if (!isForNotification) {
			ActionDispatcher.getInstance();
		} else {
			// A required sync takes priority, and the notification is then posted by workerSucceed
			// after the sync completes.
			if (messsageData.isSync_required()) {
				startSync();
			} else if (messsageData.isShow_notification()) {
				generateNotification(activityContext,getNotificationMessageFunction(messsageData), activityContext.getString(R.string.forum_dis_nav), null);
			}
		}
	}

	private void getDiscussionName(String activityId, String activityType) {
		
	}
	
	/**
	 * Subscribes before firing the service so its completion reaches workerSucceed. The given id
	 * is handed to the service as its push data.
	 */
	private void startForumPostSync(String id) {

		SyncEventManager.getInstance().addWorkerSubscriber(this);
		
		INetworkService forumSyncService = SyncManager.getInstance().createService(ForumDiscussionPostListSyncService.class);
		if (forumSyncService != null) {
			forumSyncService.setFromPush(true);
			forumSyncService.setPushDataString(id);
			forumSyncService.setModuleType("quiz");
			forumSyncService.setContext(activityContext);
			forumSyncService.setInput();
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(forumSyncService);
	}

	/**
	 * startSync passes an empty id, so the discussion-list service receives an empty push data
	 * string.
	 */
	private void startForumDiscussionSync(String id) {

		SyncEventManager.getInstance().addWorkerSubscriber(this);
		
		INetworkService forumDiscussionSyncService = SyncManager.getInstance().createService(ForumDiscussionListSyncService.class);
		if (forumDiscussionSyncService != null) {
			forumDiscussionSyncService.setFromPush(true);
			forumDiscussionSyncService.setPushDataString(id);
			forumDiscussionSyncService.setContext(activityContext);
			forumDiscussionSyncService.setInput();
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(forumDiscussionSyncService);
	}

	@Override
	public void setMesssageData(SNSDTO snsdto, Context context) {
		
	}

	/**
	 * Null becomes the text "null", and the result is single-quoted with embedded quotes doubled,
	 * so an id of 5 becomes '5'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
