package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.util.ApplicationConstantBase;

/**
 * Activity-wall handler for new-activity and due-reminder pushes (notify_activity,
 * reminders_due): syncs the course's topics, then its activities, then the pages (which a page's
 * row opens), then its files and links (which their rows open), then tells the screens to refresh
 * and shows the notification.
 */
public class TopicActivitiesActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

	public static final String ACTIVITY_REFRESH = "talbevel.activity.refresh";

	public TopicActivitiesActivity() {
		entityClassName = "TopicActivitiesActivity";
		initializeLogger();
	}

	@Override
	public void run() {
		subscribeOrUnSubscribe(true, this);
		SyncServiceCaller.getInstance().startMapleTopicSync(activityContext, notificationDataDto.getCourseid(), true);
	}

	@Override
	public void workerSucceed(ISyncWorkerService service) {
		if (service.getWorkerServiceName().equals("local_talbevel_app_get_course_topics")) {
			SyncServiceCaller.getInstance().startMapleActivitySync(activityContext, notificationDataDto.getCourseid(), "", true);
		} else if (service.getWorkerServiceName().equals("local_talbevel_app_get_course_modules")) {
			SyncServiceCaller.getInstance().startTopicPagesSync(activityContext, true);
		} else if (service.getWorkerServiceName().equals(ApplicationConstantBase.GET_PAGE_MODIFIEDTIME_LIST)) {
			SyncServiceCaller.getInstance().startTopicResourceSync(activityContext, notificationDataDto.getCourseid(), "", true);
		} else if (service.getWorkerServiceName().equals(ApplicationConstantBase.GET_TOPIC_RESOURCES_MODIFIEDTIME_DETAIL)) {
			subscribeOrUnSubscribe(false, this);
			sendLocalBroadcast(ACTIVITY_REFRESH);
			if (notificationDataDto.isShowNotification()) {
				generateNotification(activityContext, "", notificationDataDto.getSubject(), null);
			}
		}
	}

	@Override
	public void workerFailed(ISyncWorkerService service) {
		subscribeOrUnSubscribe(false, this);
	}

	@Override
	public void startWorker(ISyncWorkerService service, boolean start) {
	}

	@Override
	public void inputData(Object inputData, Context context) {
	}

	@Override
	public void parseJson(Object inputData) {
	}

	@Override
	public void setType(String entity_type) {
	}

	@Override
	public void actionListener(String id, String actionId, String title, String typeId, WebView webView, Activity activity) {
	}
}
