/*
 * Builds one activity-wall entry for a chat room added to a course, and handles push notifications
 * about chat rooms. inputData stores the context and hands the data to parseJson, which turns a
 * discussion-list DTO into inherited fields: the message format and its parameters, the action
 * buttons and the detail rows. It then calls createJsonString, whose result outputData returns.
 * actionListener handles the two buttons of a rendered row. When the object is run as a Runnable
 * for a notification, processCommand either starts one chat-room sync per enrolled course or posts
 * the notification directly; during a sync this object is subscribed to SyncEventManager so that
 * workerSucceed can post the notification once the sync finishes.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ChatRoomListStatusDto;
import com.talbevel.app.bean.DiscussionListDTOSerialized;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ChatRoomListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import logging.ErrorLogger;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class AddChatRoomWallActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

	public AddChatRoomWallActivity() {
		entityClassName = "AddChatRoomWallActivity";
		initializeLogger();
	}

	@Override
	public Context getActivityContext() {
		return activityContext;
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
	 * Method to initiate Process of Parsing of the input data
	 */
	public void inputData(Object data, Context context) {
		// parseJson reads activityContext for database lookups and resource strings, so the
		// context has to be stored before parsing starts.
		activityContext = context;
		parseJson(data);
	}

	/***
	 *  Method to parse the serialized data and put it in other Objects
	 *  
	 *  @param data
	 */
	public void parseJson(Object data) {

		DiscussionListDTOSerialized dto;
		// A null data leaves every field untouched and skips createJsonString, so outputData keeps
		// returning whatever string was built before.
		if (data != null) {

			// Fresh collections on each parse keep buttons and rows from an earlier parse from
			// carrying over. The LinkedHashMap keeps the buttons in insertion order, "0" then "1".
			mapActionButtonString = new LinkedHashMap<String, String>();
			arrayListMap = new ArrayList<TreeMap<String, String>>();

			dto = (DiscussionListDTOSerialized) data;
			entityId = dto.getDiscussionid();
			// When setType has not been called, entity_type is null, so no message, buttons or
			// rows are filled, but createJsonString still runs on the empty collections.
			if (entity_type != null) {
				
					bottomMessage = "";
					hideActivity = "0";
					mDate = dto.getTimemodified();
					this.symbol = "CH";

					String course = dto.getCourseid();
					
					String teacher_name = null;
					String course_name = null;
					// Only the first matching course row is used, and its columns come back in the
					// requested order: teacher, then full_name. If no row matches, course_name
					// stays null.
					ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().uploadListFromDB("course",new String[] { "teacher","full_name" }, "course_server_id=" + sqlLiteral(course),activityContext);
					if (list != null && !list.isEmpty()) {
						ArrayList<String> row = list.get(0);
						teacher_name = row.get(0);
						course_name = row.get(1);
					}
					// A missing or empty teacher name falls back to the literal "Teacher", so the
					// message's first placeholder is never blank.
					if (teacher_name == null || teacher_name.equalsIgnoreCase("")) {
						teacher_name = "Teacher";
					}
					modifiedDate = mDate;

					String temp_activity_name = ApplicationUtil.updateHtmltxt(dto.getName());
					// The placeholders of txtActivityChatroomAdded are filled in this order:
					// teacher name, then chat room name. Both are HTML-escaped because the entry
					// is rendered in a WebView.
					arrMsgParams = new String[] {ContentQueries.escapeHtml(teacher_name), ContentQueries.escapeHtml(temp_activity_name) };
					msgformat = activityContext.getString(R.string.txtActivityChatroomAdded);

					if (dto.getTimemodified() != null) {
						modifiedDate = mDate = dto.getTimemodified();
					}
					
					// The keys "0" and "1" are the actionLabel values that actionListener
					// dispatches on: "0" opens the chat room list and "1" hides the row.
					mapActionButtonString.put("0", activityContext.getResources().getString(R.string.view_chatRoom));
					mapActionButtonString.put("1", activityContext.getResources().getString(R.string.hide));
					
					// Builds a single detail row: the course name, labelled with the configured
					// module label for "course".
					TreeMap<String, String> treeMap = new TreeMap<String, String>();
					treeMap.put("message", ContentQueries.escapeHtml(course_name));
					treeMap.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
					arrayListMap.add(treeMap);
	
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

		// actionValue carries the chat room id. A null value or "0" means there is nothing to act
		// on, so both buttons do nothing.
		if (actionValue == null || actionValue.equalsIgnoreCase("0")) {
			return;
		}
		
		if (actionLabel != null && actionLabel.equalsIgnoreCase("0")) {
			if (actionLabel.equalsIgnoreCase("0")) {
				fetchChatCourseIDFromDB(actionValue);
			}
		} else if (actionLabel != null && actionLabel.equalsIgnoreCase("1")) {

			// Runs on the UI thread because the WebView script call must happen there. The row is
			// first marked hide_activity=1 in activity_wall so it stays hidden, then the page's
			// hideRow function removes it at once without a reload.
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
	 * Looks up the chat room's course and makes it the selected course when a row exists, then
	 * opens the chat room list screen in every case. With no row, the previously selected course
	 * stays in effect. Both calls cast the stored context to AppCompatActivity, so inputData must
	 * have been given one.
	 */
	private void fetchChatCourseIDFromDB(String discussionId) {
		
		String query = "Select course from chat_room where chatroom_id=" + sqlLiteral(discussionId);
		
		ArrayList<ArrayList<String>> res = ApplicationUtil.getInstance().selectListFromQuery(query,(AppCompatActivity)getActivityContext());
		if (res != null && res.size() > 0) {
			ApplicationUtil.getInstance().setCourseSelected(res.get(0).get(0));
		}
		ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity.class.getName(), null), (AppCompatActivity) getActivityContext());
		return;
		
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
		// Only completion of the chat-room list service is handled; events from other services are
		// ignored and this object stays subscribed. It unsubscribes before notifying so that a
		// later matching event cannot post the notification a second time.
		if (service.getWorkerServiceName().equals("local_melimucourse_get_chat_rooms")) {

			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			if (messsageData.isShow_notification()) {
				generateNotification(activityContext,getNotificationMessageFunction(messsageData), activityContext.getString(R.string.mel_chat_txt), null);
			}
		}

	}

	@Override
	public void workerFailed(ISyncWorkerService service) {
		// A failed chat-room sync only ends the subscription, so no notification is shown.
		if (service.getWorkerServiceName().equals("local_melimucourse_get_chat_rooms")) {

			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
	}
	
	/**
	 * Chooses the template from notification_type, compared case-insensitively: "add" or "update".
	 * Any other type yields an empty string, and a null type throws. The activity name fills the
	 * first placeholder and the course name the second.
	 */
	public String getNotificationMessageFunction(SNSDataDTO messageData) {

		String notification_message = "";
		if (messageData.getNotification_type().equalsIgnoreCase("add")) {
			notification_message = String.format(activityContext.getString(R.string.chat_added_noti), messageData.getActivity_name(), messageData.getCourse_name());
		} 
		else if (messageData.getNotification_type().equalsIgnoreCase("update")) {
			notification_message = String.format(activityContext.getString(R.string.chat_update_noti), messageData.getActivity_name(), messageData.getCourse_name());
		}

		return notification_message;
	}
	
	/**
	 * Method responsible to start sync according to the message came
	 */
	public void startSync() {

		startChatSync(messsageData.getActivity_id());
	}

	private void processCommand() {
		if (!isForNotification) {
			ActionDispatcher.getInstance();
		} else {
			// A required sync takes priority. In that case the notification is not posted here but
			// deferred to workerSucceed, after the sync finishes.
			if (messsageData.isSync_required()) {
				startSync();
			} else if (messsageData.isShow_notification()) {
				generateNotification(activityContext,getNotificationMessageFunction(messsageData), activityContext.getString(R.string.mel_chat_txt), null);
			}
		}
	}

	/**
	 * The subscription is added before any service is fired, so events from the started workers
	 * reach this object. The id parameter is not used; the course list comes from enrollment.
	 */
	private void startChatSync(String id) {
		boolean workerStarted = false;
		try {

			SyncEventManager.getInstance().addWorkerSubscriber(this);

			ArrayList<ArrayList<String>> courseAsList;
			CoursesEntity coursesEntity = new CoursesEntity(activityContext);
			courseAsList = coursesEntity.getCourseAsPerEnrollment();
			if (courseAsList != null && !courseAsList.isEmpty()) {
				ChatRoomListStatusDto syncListStatusDtoInstance = ChatRoomListStatusDto.getSyncListStatusDtoInstance();
				// Every enrolled course is registered as not yet synced before any service starts.
				// For example, with two courses both entries are false before either worker
				// reports.
				for (int i = 0; i < courseAsList.size(); i++) {
					syncListStatusDtoInstance.addElementInList(courseAsList.get(i).get(0),false);
				}

				for (int i = 0; i < courseAsList.size(); i++) {
					String courseId = courseAsList.get(i).get(0);
					ArrayList<ArrayList<String>> checkListAsList = ApplicationUtil
							.getInstance()
							.uploadListFromDB(
									"checksum_users",
									new String[] { "checksum_value" },
									"user_id="
											+ sqlLiteral(ApplicationUtil.userId) + " and service_name='local_melimucourse_get_chat_rooms' and course_id=" + sqlLiteral(courseId),	activityContext);
					// The timestamp defaults to "0" when no checksum is stored for this user,
					// service and course. When several rows exist, the loop leaves the last one in
					// timestamp.
					String timestamp = "0";
					if (checkListAsList != null && !checkListAsList.isEmpty()) {
						for (int j = 0; j < checkListAsList.size(); j++) {
							timestamp = checkListAsList.get(j).get(0);
						}
					}

					IPageNetworkService chatRoomListSyncService = (IPageNetworkService) SyncManager.getInstance().createService(ChatRoomListSyncService.class);
					if (chatRoomListSyncService != null) {
						
						ModuleParameterDTO moduleParameterDTO = new ModuleParameterDTO();
						moduleParameterDTO.setCourseId(courseId);
						moduleParameterDTO.setTimeValue(timestamp);
						chatRoomListSyncService.setEntityDTO(moduleParameterDTO);
						chatRoomListSyncService.resetPageLimit();
						chatRoomListSyncService.resetClientReceived();
						chatRoomListSyncService.setPageTag(timestamp);
						chatRoomListSyncService.setContext(activityContext);
						chatRoomListSyncService.setModuleType("chatroom");
						chatRoomListSyncService.setInput();
					}

					SyncEventManager.getInstance().fireEventStartNetworkService(
							chatRoomListSyncService);
					workerStarted = true;
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		// If there are no enrolled courses, or an exception occurs before the first service is
		// fired, the subscription is dropped so this object is not left listening.
		if (!workerStarted) {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
	}

	@Override
	public void setMesssageData(SNSDTO snsdto, Context context) {
		
	}

	/**
	 * String.valueOf turns null into the text "null"; sqlEscapeString then wraps the value in
	 * single quotes and doubles any embedded quote, so O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
