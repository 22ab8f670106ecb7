/*
 * Base for activity-wall entries and push handlers. A subclass receives entry data through
 * inputData and parseJson, keeps the fields that describe the row (message format and parameters,
 * date, action buttons, hide flag), and hands them back through the getters and outputData. For a
 * push, setMesssageData stores either the older SNSDataDTO or an SNSDTO, together with the
 * context. generateNotification then marks the stored notification, builds the tap intent and
 * channel, and posts it. The context must be set, by inputData or setMesssageData, before
 * sendLocalBroadcast or generateNotification run.
 */
package com.talbevel.app.activitywallactivity;

import app.action.ActivityLaunchRequest;
import app.action.ActivityRequest;
import app.channel.ChannelFactory;
import app.handler.NotificationChannelHelper;
import app.logging.ErrorLogger;
import androidx.core.app.NotificationCompat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.webkit.WebView;

import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public abstract class ActivityWallBaseActivity implements ActivityRequest,
		ActivityLaunchRequest {

	protected Context activityContext;
	protected String modifiedDate;

	protected boolean isForNotification = false;
	protected String msgformat;
	protected String[] arrMsgParams;
	protected String symbol;
	protected String bottomMessage;
	protected String mDate;
	protected String topMessage;
	/**
	 * Extra rows of the entry, each a sorted key-value map; AddChatPostActivity adds one holding a
	 * course name and its label.
	 */
	protected ArrayList<TreeMap<String, String>> arrayListMap;
	/**
	 * Button id to button label, in insertion order; in AddChatPostActivity the keys are the ids
	 * its actionListener dispatches on.
	 */
	protected LinkedHashMap<String, String> mapActionButtonString;
	protected String activityId = "@activityId";
	protected String actionButtons;

	protected String entity_type;
	protected String entityId;
	protected String activityIDValue;
	protected String eventName;
	protected String entityClassName;

	protected boolean isSeen;
	protected String outPutString;
	protected ApplicationUtil applicationUtil;
	protected SNSDataDTO messsageData;
	protected SNSDTO notificationDataDto;
	protected int showAsNotification;
	protected int showAsSummary;

	protected String hideActivity;

	protected ErrorLogger printLog;
	protected Logger MLog;
	protected String syncId;

	public void startSync() {
	}

	public void unSubscribeSyncEvents() {
	}

	/**
	 * Loggers are created here so printLog already exists when outputData logs through it.
	 */
	public ActivityWallBaseActivity() {
		initializeLogger();
	}

	public void initializeLogger() {
		MLog = Logger.getLogger(ApplicationUtil.class);
		printLog = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
	}

	/* send json object */
	public void setOutPutData(String jsonObject) {
		this.outPutString = jsonObject;
	}

	public boolean isForNotification() {
		return isForNotification;
	}
	/**
	 * Sends a local broadcast event, unless the event name is empty.
	 *
	 * @param eventName name of the event to send
	 */
	public void sendLocalBroadcast(String eventName) {
		// A null name throws NullPointerException here; the check only skips sending for an empty
		// name.
		if (!eventName.isEmpty()) {
			ExtensionsKt.sendLocalEvent(activityContext, eventName);
		}
	}

	public void createJsonString() {
	}

	@Override
	public abstract void inputData(final Object inputData, Context context);

	public abstract void parseJson(Object inputData);

	@Override
	public abstract void setType(String entity_type);

	@Override
	public void setForNotification(boolean notificationStatus) {
		isForNotification = notificationStatus;
	}

	@Override
	public abstract void actionListener(String id, String actionId,
			String title, String typeId, WebView webView, Activity activity);

	@Override
	public void setMesssageData(SNSDataDTO dataDTO, Context context) {
		// Used for a push of the older form; notificationDataDto is left untouched, and
		// generateNotification treats a null notificationDataDto as that form.
		activityContext = context;
		messsageData = dataDTO;
		applicationUtil = ApplicationUtil.getInstance();
	}

	@Override
	public void setMesssageData(SNSDTO dataDTO, Context context) {
		// Used for a push carrying an SNSDTO; generateNotification then fills the tap intent from
		// it and lets it decide whether to post.
		activityContext = context;
		notificationDataDto = dataDTO;
		applicationUtil = ApplicationUtil.getInstance();
	}

	@Override
	public void setEventType(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public String getEventType() {
		return eventName;
	}

	public SNSDataDTO getMesssageData() {
		return messsageData;
	}

	public <U extends ISyncWorkerSubscriber> void subscribeOrUnSubscribe(boolean subscribe, U subscriber) {
		SyncManager.getInstance();
		SyncEventManager syncEventManager = SyncEventManager.getInstance();
		// Adds or removes the subscriber with the shared SyncEventManager; removal needs the same
		// object that was added.
		if (subscribe) {
			syncEventManager.addWorkerSubscriber(subscriber);
		} else {
			syncEventManager.removeWorkerSubscriber(subscriber);
		}
	}

	@Override
	public String outputData() {
		printLog.log("Json Object as Output -->", outPutString);
		return outPutString;
	}

	@Override
	public String getType() {
		return entity_type;
	}

	@Override
	public String getInDate() {
		return modifiedDate;
	}

	@Override
	public void setShowAsNotification(int show) {
		showAsNotification = show;

	}

	public int getShowAsNotification() {
		return showAsNotification;
	}

	@Override
	public void setShowAsSummary(int show) {
		showAsSummary = show;

	}

	public int getShowAsSummary() {
		return showAsSummary;
	}

	/**
	 * msg is HTML and is reduced to plain text for the body. When intent is null, a Home intent is
	 * built from notificationDataDto. The database update, channel setup and intent are done every
	 * time, but the notification is posted only when the DTO allows it (a handler of a push of the
	 * older form, which has no such DTO, posts it when it calls this).
	 */
	public void generateNotification(Context context, String msg,
										String message, Intent intent) {
		updateNotificationInThread(notificationDataDto);
		NotificationManager notificationManager;
		Notification notification;
		// seconds since the epoch, kept within int range
		int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (intent == null && notificationDataDto == null) {
			intent = new Intent(context, Home.class); // a push of the older form (messsageData) opens Home
		} else if (intent == null) {
			// The extras tell Home which course, module and notification type to open; the whole
			// DTO is passed too.
			intent = new Intent(context, Home.class);
			intent.putExtra("cmid", notificationDataDto.getCmid());
			intent.putExtra("course_id", notificationDataDto.getCourseid());
			intent.putExtra("course_name", notificationDataDto.getCourseName());
			intent.putExtra("navigation_from", "noti");
			intent.putExtra("fragmentname", "notification");
			intent.putExtra("navigation_type",
					notificationDataDto.getNotificationType());
			intent.putExtra("intent_data", notificationDataDto);
		}

		// Starting an activity from a notification needs FLAG_ACTIVITY_NEW_TASK;
		// FLAG_ACTIVITY_CLEAR_TASK drops the activities already in that task, so Home starts
		// fresh.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent contentIntent = null;

		int flag;
		// From Android 12 a PendingIntent must state whether it is mutable; older versions take
		// only FLAG_UPDATE_CURRENT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
		else
			flag = PendingIntent.FLAG_UPDATE_CURRENT;
		// The notification id doubles as the request code. Two calls in the same second share
		// both, so the later notify replaces the earlier notification and FLAG_UPDATE_CURRENT
		// swaps in the later extras.
		contentIntent = PendingIntent.getActivity(context, notificationId, intent, flag);

		Uri notificationSound = Uri.parse("android.resource://" + context.getPackageName()
				+ File.separator + R.raw.msg);
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build();

		NotificationChannel imageChannel = null;
		// Channels exist only from Android 8.0; there the channel's sound is played rather than
		// the builder's, and an app cannot change a channel's sound once it is created.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannelHelper.setConfiguration();
			String notificationChannelId = ApplicationConstantBase.CHANNEL_ID;

			CharSequence notificationChannelName = ApplicationConstantBase.CHANNEL_NAME;
			imageChannel = ChannelFactory.create(notificationChannelName,
					notificationChannelId);
			imageChannel.setSound(notificationSound,attributes);

			ChannelFactory.configure(imageChannel);
		}

		// The builder must use the same channel id that was created above for the notification to
		// appear on Android 8.0 and later.
		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context, ApplicationConstantBase.CHANNEL_ID);

		builder.setContentTitle(message);
		builder.setAutoCancel(true);
		builder.setSound(notificationSound);
		// Pattern: no delay, vibrate for 500 ms, then pause for 1000 ms.
		builder.setVibrate(new long[]{0, 500, 1000});
		builder.setDefaults(Notification.DEFAULT_LIGHTS);
		// fromHtml parses the markup and toString drops the styling, so for example <b>Hi</b>
		// becomes Hi in both the expanded and collapsed text.
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(msg).toString()));

		builder.setContentText(Html.fromHtml(msg).toString());
		builder.setSmallIcon(R.drawable.brand_logo);
		builder.setLargeIcon(BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext().getResources(), R.drawable.brand_logo));

		builder.setContentIntent(contentIntent);

		// Creating a channel that already exists does not reset its settings, so this can run on
		// every call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(imageChannel);
		}
		if (notificationDataDto == null || notificationDataDto.isShowNotification()) {
			notification = builder.build();
			notificationManager.notify(notificationId, notification);
		}
	}

	/**
	 * Runs on the calling thread. A handler of a push of the older form has no DTO: the stored
	 * notification that it handles is named by messsageData. Any exception is printed and
	 * swallowed, so the notification is still built.
	 */
	private void updateNotificationInThread(SNSDTO notificationData) {
		NotificationEntity notificationEntity = new NotificationEntity(
				activityContext);
		try {
			// For the SNSDTO form, the notification id comes from getNotification() and is turned
			// into text by String.valueOf.
			notificationEntity
					.updateNotfication(notificationData == null ? messsageData.getNotificationId() : String.valueOf(notificationData
							.getNotification()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getEntityId() {
		return entityId;
	}

	@Override
	public void isSeen(boolean seen) {
		isSeen = seen;

	}

	public boolean getSeen() {
		return isSeen;
	}

	@Override
	public String getEntityClassName() {
		return entityClassName;
	}

	public Context getActivityContext() {
		return activityContext;
	}

	/**
	 * Returns the hide flag a subclass set while parsing; it is null until then.
	 */
	public String hideActivity() {
		return hideActivity;
	}


}
