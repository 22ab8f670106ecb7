/*
 * Handles incoming Firebase push messages for the app by reading the message text from the data
 * payload and routing it by its content. Messages carrying one of two marker strings start a
 * background inbox or assignment sync, and JSON messages are parsed into an SNSDTO, stored as a
 * notification and, when a login token is saved, handed to an activity launch request chosen by
 * the notification name. Badge notices instead register this service as a sync worker subscriber
 * and dispatch an award list worker, whose success or failure callback removes the subscription
 * again. The context field is replaced with the application context at the start of each message
 * before any of these paths use it.
 */
package com.talbevel.app.ui;


import app.sync2.ActivityDispatcher;

import app.action.ActivityLaunchRequest;

import logging.ErrorLogger;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.talbevel.app.activitywallactivity.ActivityCompletionActivity;
import com.talbevel.app.activitywallactivity.AssignmentActivity;
import com.talbevel.app.activitywallactivity.AssignmentGradeActivity;
import com.talbevel.app.activitywallactivity.CourseEnrollActivity;
import com.talbevel.app.activitywallactivity.ReceiveMessageActivity;
import com.talbevel.app.activitywallactivity.SupportActivity;
import com.talbevel.app.activitywallactivity.TopicActivitiesActivity;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.AssignmentSyncService;
import com.talbevel.app.sync.syncmanager.GetAwardListDetailService;
import com.talbevel.app.sync.syncmanager.MessageInboxListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.FirebaseEvents;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class TalbevelGcmListenerService extends
		FirebaseMessagingService implements ISyncWorkerSubscriber {
	private static final String TAG = "MGcmListenerService";
	protected ErrorLogger printLog = new ErrorLogger();
	/**
	 * Holds the service itself until onMessageReceived swaps in the application context, which
	 * every later step reads from this field.
	 */
	private Context context = TalbevelGcmListenerService.this;
	private Logger MLog;
	/**
	 * Set on each JSON message; generationNotificatioOperation and the save thread are passed the
	 * value explicitly, so they do not depend on this field keeping it.
	 */
	SNSDTO messsageData = null;

	public TalbevelGcmListenerService() {
		Logger.getLogger(TalbevelStudentApplication.class);
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {

		Log.d(TAG, "Receive MSG From: " + message.getFrom());

		// Check if message contains a data payload.
		Map<String, String> data = message.getData();
		if (data.size() > 0) {
			Log.d(TAG, "Message data payload: " + data);
		}

		try {
			if (MLog == null)
				MLog = Logger.getLogger(TalbevelGcmListenerService.class);

			// Later helpers and the worker threads all read this field, so it must be assigned
			// before any dispatch below.
			context = ApplicationUtil.getApplicatioContext();
			String msg = "";

			// A "default" key takes priority over "message". When neither key is present msg is
			// null, the contains call below throws, and the catch at the end only logs it.
			if (data.containsKey("default"))
				msg = data.get("default");
			else
				msg = data.get("message");

			printLog.log("GCM-----", msg);

			MLog.warn("GCM ----- message visible ------ "+msg);

			MLog.warn(msg);
			// The checks run in order, so a text holding both markers only starts the inbox sync,
			// and a JSON object is parsed only when it holds neither marker. Any other text is
			// logged and otherwise dropped.
			if (msg.contains("$#|||#$")) {
				printLog.log("",
						"notification Messgae received called service flag true");
				startMessageInboxSyncc(context);
			} else if (msg.contains("###$$$ASSIGNRESUBMIT$$$###")) {
				startAssignmentSync(context);
			} else if (msg.startsWith("{")) {
				convertMessageIntoMsgData(msg);
			}
		} catch (Exception ex) {
			// Exceptions thrown by convertMessageIntoMsgData and the routing helpers it calls also
			// end up here, since they are not caught on the way up.
			ApplicationUtil.loggerInfo(ex);
		}
	}

	/**
	 * These static wrappers are what the worker thread lambdas call, each forwarding to the
	 * matching private method on the given instance.
	 */
	public static void invokeSaveNotification(
			TalbevelGcmListenerService talbevelGcmListenerService, String msg,
			int id, SNSDTO tempMessage) {
		talbevelGcmListenerService.saveNotificationInDb(msg, id, tempMessage);
	}

	public static void invokeAssignmentSync(
			TalbevelGcmListenerService talbevelGcmListenerService, Context context) {
		talbevelGcmListenerService.syncAssignments(context);
	}

	public static void invokeMessageInboxSync(
			TalbevelGcmListenerService talbevelGcmListenerService, Context context) {
		talbevelGcmListenerService.syncMessageInbox(context);
	}

	private void convertMessageIntoMsgData(final String msg) throws Exception {

		Gson gson = new Gson();
		messsageData = gson.fromJson(msg, SNSDTO.class);

		// The parsed message is always reported under "push_notification", and a logged-out user's
		// message is reported a second time further down.
		sendAnalyticDataFireBase(messsageData, "push_notification");

		SharedPreferences settings = context.getSharedPreferences(
				ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
		String mToken = settings.getString(ApplicationConstantBase.LOGIN_TOKEN,
				"");
		String mUserId = settings.getString(
				ApplicationConstantBase.LOGIN_USERID, "");
		// These statics are shared app-wide; startMsgSync later builds its checksum query from
		// ApplicationUtil.userId.
		ApplicationUtil.accessToken = mToken;
		ApplicationUtil.userId = mUserId;

		// The saved status records whether a login token was stored: 1 when the token is
		// non-empty, 0 when it is empty. The save runs on its own thread, so it can finish after
		// the routing below.
		if (!mToken.isEmpty())
			saveNotificationInDBThread(msg, 1,
					messsageData);
		else
			saveNotificationInDBThread(msg, 0,
					messsageData);

		// Only a logged-in user gets the notification routed to a screen; without a token the
		// message is stored and reported but nothing is launched.
		if (!mToken.isEmpty()) {
			generationNotificatioOperation(msg, messsageData);
		} else {
			sendAnalyticDataFireBase(messsageData, "logout_push_notification");
		}
	}

	/**
	 * Each if compares the same name against different strings, so at most one branch runs per
	 * message. A null name throws here and propagates to onMessageReceived.
	 */
	private void generationNotificatioOperation(String msg, SNSDTO messsageData) {
		String notificationName = messsageData.getName();
		if (notificationName.equals("notify_enrolment")
				|| notificationName.equals("notify_course")) {
			checkCourseEnrollment(messsageData);
		}

		if (notificationName.equals("notify_activity")
				|| notificationName.equals("reminders_due")) {
			checkCourseTopicActivity(messsageData);
		}

		if (notificationName.equals("instantmessage")) {
			checkInstanceMessage(messsageData);
		}

		// Assignment notices need both the "assign" module name and a known notification type;
		// "submissionreceipt" opens the assignment screen, "feedbackavailable" the grade screen,
		// and any other type does nothing.
		if (notificationName.equals("assign_notification")
				&& messsageData.getModulename().equals("assign")) {
			if (messsageData.getNotificationType().equals("submissionreceipt")) {
				checkAssignmentSubmission(messsageData);
			} else if (messsageData.getNotificationType().equals(
					"feedbackavailable")) {
				checkAssignmentGrade(messsageData);
			}
		}

		if (notificationName.equals("badgerecipientnotice")) {
			checkBadgeOfUser(messsageData);
		}

		if (notificationName.equals("notify_course_module_completion")) {
			checkActivityCompletion(messsageData);
		}

		if (notificationName.equals("raisecomplain_notification")) {
			checkSupportTicketStatus(messsageData);
		}
	}

	/**
	 * Subscribes before dispatching so that workerSucceed or workerFailed can unsubscribe once the
	 * award list worker reports back. The service is dispatched even when createService returns null.
	 */
	private void checkBadgeOfUser(SNSDTO msg) {
		// Removing first keeps a repeated badge notice from adding this service as a subscriber a
		// second time.
		SyncEventManager.getInstance().removeWorkerSubscriber(this);
		SyncEventManager.getInstance().addWorkerSubscriber(this);
		SyncServiceCaller syncService = SyncServiceCaller.getInstance();

		INetworkService workerService = syncService.createService(
				GetAwardListDetailService.class);
		if (workerService != null) {
			workerService.setModuleType("get_award__record");
			workerService.setContext(context);
			workerService.setFromPush(true);
			workerService.setInput();
		} else {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
		syncService.dispatch(workerService);

	}

	private void checkAssignmentSubmission(SNSDTO msg) {
		// All seven check methods share this shape and differ only in the activity class handed to
		// AppHelpers.createLaunchRequest.
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(AssignmentActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	private void checkCourseEnrollment(SNSDTO msg) {
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(CourseEnrollActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	private void checkCourseTopicActivity(SNSDTO msg) {
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(TopicActivitiesActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	private void checkInstanceMessage(SNSDTO msg) {
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(ReceiveMessageActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	private void checkAssignmentGrade(SNSDTO msg) {
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(AssignmentGradeActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	private void checkActivityCompletion(SNSDTO msg) {
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(ActivityCompletionActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	private void checkSupportTicketStatus(SNSDTO msg) {
		ActivityLaunchRequest activityLunchRequest = AppHelpers.createLaunchRequest(SupportActivity.class, true);
		activityLunchRequest.setMesssageData(msg, context);
		ActivityDispatcher.getInstance().dispatch(activityLunchRequest);

	}

	/**
	 * Runs on the thread started by saveNotificationInDBThread; failures are logged and not passed
	 * back to the message handler.
	 */
	private void saveNotificationInDb(String msg, int status, SNSDTO tempMessage) {
		try {
			NotificationEntity notificationEntity = new NotificationEntity(
					context);
			notificationEntity.addNotification(msg, status, tempMessage);
		} catch (Exception e) {
			printLog.logException(e);
		}

	}

	/**
	 * Runs off the messaging callback thread, as does startAssignmentSync.
	 */
	private void startMessageInboxSyncc(Context context) {
		new Thread(() -> invokeMessageInboxSync(this, context)).start();
	}

	/**
	 * Same pattern as the inbox sync: a new thread per matching push, with no limit on how many
	 * run at once.
	 */
	private void startAssignmentSync(Context context) {
		new Thread(() -> invokeAssignmentSync(this, context)).start();

	}

	private void syncAssignments(Context context) {
		try {
			INetworkService networkService;

			SyncManager syncManager = SyncManager.getInstance();
			networkService = syncManager.createService(
					AssignmentSyncService.class);

			if (networkService != null) {
				CopyOnWriteArrayList<String> tempnetworkServiceList = networkService
						.getTotalServiceNameList();
				// The service appends its own name to its total service name list before setInput
				// is called.
				tempnetworkServiceList.add(networkService.getServiceName());
				networkService.setTotalServiceNameList(tempnetworkServiceList);
				networkService.setModuleType("assignment");
				networkService.setContext(context);
				networkService.setInput();
			}
			// fireEventStartNetworkService receives networkService whether or not createService
			// produced one.
			SyncEventManager.getInstance().fireEventStartNetworkService(
					networkService);
		} catch (Exception e) {
			printLog.logException(e);
		}

	}

	private void syncMessageInbox(Context context) {
		try {
			// When BUILD_CONFIG is 1, inbox sync runs only if the first row returned by the
			// paid-course query has any columns; other build configs always sync.
			if (ApplicationConstantBase.BUILD_CONFIG == 1) {
				String qry = "select course_enrollment_type from course where course_enrollment_type='paid'";
				ArrayList<ArrayList<String>> list = ApplicationUtil
						.getInstance().selectListFromQuery(qry, context);

				if (list.get(0).size() > 0) {
					startMsgSync();
				} else {
					MLog.warn("We are stopping for Unpaid messages");
				}
			} else {
				startMsgSync();
			}

		} catch (Exception e) {
			printLog.logException(e);
		}
	}

	private void saveNotificationInDBThread(final String mMsg,
			final int saveFlag, final SNSDTO messsageData) {

		new Thread(() -> invokeSaveNotification(TalbevelGcmListenerService.this, mMsg, saveFlag, messsageData)).start();
	}

	private void startMsgSync() {
		// Looks up stored checksum rows for the current user and the all-messages service.
		ArrayList<ArrayList<String>> userServiceList = ApplicationUtil
				.getInstance().uploadListFromDB("checksum_users",
						new String[] { "checksum_value" },
						"user_id='" + ApplicationUtil.userId
								+ "' and service_name='"
								+ ApplicationConstantBase.GET_USER_ALL_MESSAGES
								+ "'", context);
		// "0" is used when no row is stored. With several rows the loop keeps the last row's first
		// column, e.g. rows [["12"], ["15"]] give "15".
		String tempCheckSum = "0";
		if (userServiceList != null && !userServiceList.isEmpty()) {
			for (int i = 0; i < userServiceList.size(); i++) {
				tempCheckSum = userServiceList.get(i).get(0);
			}
		}
		IPageNetworkService networkService = (IPageNetworkService) AppHelpers.createService(MessageInboxListSyncService.class);
		if (networkService != null) {
			CopyOnWriteArrayList<String> tempnetworkServiceList = networkService
					.getTotalServiceNameList();
			// Unlike syncAssignments, a missing list is replaced by an empty one before the
			// service name is added.
			if (tempnetworkServiceList == null)
				tempnetworkServiceList = new CopyOnWriteArrayList<String>();
			tempnetworkServiceList.add(networkService.getServiceName());
			networkService.setTotalServiceNameList(tempnetworkServiceList);
			// The checksum string is passed as the entity time, and the received count and page
			// limit are reset before setInput runs.
			networkService.setEntityTime(tempCheckSum);
			networkService.resetClientReceived();
			networkService.resetPageLimit();
			networkService.setContext(context);
			networkService.setInput();
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(
				networkService);

	}

	/**
	 * Nothing happens when a worker starts; only the completion callbacks matter to this service.
	 */
	@Override
	public void startWorker(ISyncWorkerService worker, boolean isDeviceRooted) {

	}

	@Override
	public void workerFailed(ISyncWorkerService worker) {
		// Results from other workers leave the subscription in place, so only the award list
		// worker's outcome ends it.
		if (worker.getWorkerServiceName().equals(
				ApplicationConstantBase.GET_AWARD_LIST_DETAIL)) {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
	}

	@Override
	public void workerSucceed(ISyncWorkerService worker) {
		// Only the award list worker's result removes the subscription. workerFailed does
		// the same after a failure.
		if (worker.getWorkerServiceName().equals(
				ApplicationConstantBase.GET_AWARD_LIST_DETAIL)) {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}

	}

	public void sendAnalyticDataFireBase(SNSDTO aMessageData, String eventName) {

		// Analytics are sent only in client release mode, and only for a non-null message; other
		// builds skip the event.
		if (ApplicationConstantBase.CLIENT_RELEASE_MODE) {
			if (aMessageData != null) {
				try {
					Bundle params = new Bundle();
					// String.valueOf turns a null field into the text "null", while the fields
					// passed without it can go into the bundle as null.
					params.putString("sync_required",
							String.valueOf(aMessageData.getComponent()));
					params.putString("show_notification",
							String.valueOf(aMessageData.getSavedmessageid()));
					params.putString("activity_type",
							aMessageData.getModname());
					params.putString("activity_id",
							aMessageData.getName());
					params.putString("activity_cmid",
							String.valueOf(aMessageData.getCmid()));
					params.putString("notification_type",
							aMessageData.getNotificationType());
					params.putString("activity_name",
							aMessageData.getActivityName());
					params.putString("course_id",
							aMessageData.getCourseid());
					params.putString("course_name",
							aMessageData.getCourseName());
					params.putString("other_data",
							aMessageData.getComponent());
					params.putString("screen_name",
							"TalbevelGcmListenerService");
					FirebaseEvents.sendFirebaseAnalyticsEvents(
							context, eventName,
							params);
				} catch (Exception e) {
					// An analytics failure is printed and swallowed, so it never stops the
					// notification from being saved or routed.
					e.printStackTrace();
				}
			}
		}
	}
}
