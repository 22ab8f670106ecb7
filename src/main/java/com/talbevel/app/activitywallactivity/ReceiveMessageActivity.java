/*
 * Raises a device notification for an incoming message once the sender's inbox has been synced.
 * run calls processCommand, which, when notificationDataDto is set, registers this object as a
 * sync subscriber and asks SyncServiceCaller to sync the message inbox for the sender's id. When a
 * worker named GET_USER_MESSAGES reports success, the object unsubscribes, sends a local broadcast
 * and posts a notification whose intent opens Home with the notification's details. When that
 * worker fails, it only unsubscribes. Most other overrides pass straight to
 * ActivityWallBaseActivity or return its fields.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.MessageListArrayDTOSerialize;
import com.talbevel.app.bean.MessageListDTOSerialize;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.MessageInboxListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *	Displays the Receive Message Activity in Activity Wall.
 */
public class ReceiveMessageActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {
	private String senderName = "admin";
	private String senderId = "";

	/**
	 *	Constructor to initalize global values.
	 */
	public ReceiveMessageActivity() {
		// The class name is set before initializeLogger is called, so it is already in place when
		// the base class sets up the logger.
		this.entityClassName = "ReceiveMessageActivity";
		initializeLogger();
	}

	/**
	 *  Starts fetching the message of the sender from server.
	 */
	private void fetchMessageFromServer(final SNSDTO notificationDataDto){
		// Subscribing before the sync starts means this object is already registered when the sync
		// reports back through workerSucceed or workerFailed. The sender's id from the
		// notification is the user passed to the inbox sync.
		subscribeOrUnSubscribe(true, this);
		SyncServiceCaller.getInstance().startMessageInboxSync(activityContext, notificationDataDto.getUserfromid(), true);
	}

	/**
	 *	Prepares the intent for notification.
	 *
	 * @param senderId String value of the Sender Id.
	 * @return The prepared Intent object.
	 */
	private Intent getNotificationIntent(String senderId){
		// The values fragmentname "notification" and navigation_from "instantmessage" are fixed.
		// The module id, course id and notification type come from notificationDataDto, and the
		// whole DTO is attached under intent_data. other_userId comes from the senderId parameter,
		// not from a field.
		Intent ii = new Intent(activityContext, Home.class);
		String fragmentName = "notification";

		ii.putExtra("cmid",notificationDataDto.getCmid());
		ii.putExtra("course_id",notificationDataDto.getCourseid());
		ii.putExtra("other_userId",senderId);
		ii.putExtra("navigation_from","instantmessage");
		ii.putExtra("fragmentname",fragmentName);
		ii.putExtra("navigation_type",notificationDataDto.getNotificationType());
		ii.putExtra("intent_data", notificationDataDto);
		return ii;
	}

	private void processCommand(){
		// Without notification data there is no sender to sync, so run does nothing.
		if(notificationDataDto != null){
			fetchMessageFromServer(notificationDataDto);
		}
	}

	/**
	 * Saves Inbox Message.
	 *@param messageListArrayDTOSerialize The Object of the messageListArrayDTOSerialize.
	 * @param checkSum The CheckSum value of the user.
	 */
	private void saveInboxMessage(MessageListArrayDTOSerialize messageListArrayDTOSerialize, String checkSum)throws Exception{

		List<MessageListDTOSerialize> messageListDTOSerializeList = messageListArrayDTOSerialize.getData();
		if(messageListDTOSerializeList != null && !messageListDTOSerializeList.isEmpty()){
			for (int i = 0; i < messageListDTOSerializeList.size() ; i ++) {
				MessageListDTOSerialize messageListDTOSerialize = messageListDTOSerializeList.get(i);
				String userIdToSend = "";
				userIdToSend = String.valueOf(notificationDataDto.getUsertoid());
				if(ApplicationUtil.isParentApp()){
					userIdToSend = ApplicationUtil.userIdParent;
				}
				DBAdapter.getInstance(activityContext).insertMessageInbox(messageListDTOSerialize, Integer.parseInt(checkSum), userIdToSend);
			}
		}
	}
	private void startMessageSync(String nextEntityTime)
	{
		ApplicationUtil applicationUtil=ApplicationUtil.getInstance();
		ArrayList<ArrayList<String>> arrayList=applicationUtil.uploadListFromDB("checksum_users",
				new String[]{"checksum_value"},
				"user_id="+DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId))+" and service_name="+DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationConstantBase.GET_USER_ALL_MESSAGES)),
				activityContext
		);
		nextEntityTime = "0";
		if(arrayList != null && !arrayList.isEmpty()) {
			for (int i = 0; i < arrayList.size(); i++) {
					ArrayList<String> eventArrayList = arrayList.get(i);
					nextEntityTime = eventArrayList.get(0);
				}
			}

		IPageNetworkService messageInboxListSyncService=(IPageNetworkService) AppHelpers.createService(MessageInboxListSyncService.class);
		if(messageInboxListSyncService!=null) {
			messageInboxListSyncService.setEntityTime(nextEntityTime);
			messageInboxListSyncService.resetClientReceived();
			messageInboxListSyncService.resetPageLimit();
			messageInboxListSyncService.setContext(this.activityContext);
			messageInboxListSyncService.setInput();
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(messageInboxListSyncService);	}

	@Override
	public void createJsonString() {
		super.createJsonString();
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
	public String getType() {
		return super.getType();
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
		// Stores the type in the inherited entity_type field directly instead of calling the base
		// setter.
		this.entity_type = type;
	}

	@Override
	public void workerSucceed(ISyncWorkerService workerService) {
		// Only the GET_USER_MESSAGES worker is acted on. Events from any other worker leave the
		// subscription in place and post nothing.
		if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_USER_MESSAGES)) {
			subscribeOrUnSubscribe(false, this);
			// The local broadcast with this action string is sent before the notification is built
			// and posted.
			this.sendLocalBroadcast("com.websmithing.broadcasttest.displayevent");
			// The notification intent uses the notification's sender id as other_userId.
			// generateNotification receives an empty string as its second argument and the message
			// subject as its third.
			Intent intent = getNotificationIntent(notificationDataDto.getUserfromid());
			generateNotification(activityContext, "" , notificationDataDto.getSubject(), intent);
		}
	}

	@Override
	public void startWorker(ISyncWorkerService workerService, boolean status) {

	}

	@Override
	public void workerFailed(ISyncWorkerService workerService) {
		// On failure of the same worker the subscription is dropped too, but no broadcast or
		// notification follows.
		if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_USER_MESSAGES)) {
			subscribeOrUnSubscribe(false, this);
		}
	}

	@Override
	public void startSync() {

	}

	@Override
	public void actionListener(String id, String fromid, String flag, String type, WebView webview, Activity context) {

	}

	@Override
	public void inputData(Object inputValue, Context context) {

	}

	@Override
	public void parseJson(Object data) {

	}
}
