/*
 * Runs a sync chain for the course named in notificationDataDto and reports its end. When run, it
 * subscribes itself as a sync worker subscriber and starts the topic sync. When the topic worker
 * succeeds, it starts the activity sync. When the course-modules worker succeeds, it unsubscribes,
 * broadcasts ACTIVITY_REFRESH and may post a notification. A failure of any worker unsubscribes
 * it, and the other interface callbacks do nothing.
 */
package com.talbevel.app.activitywallactivity

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.SyncServiceCaller

class ActivityCompletionActivity : ActivityWallBaseActivity(), Runnable,
        ISyncWorkerSubscriber {

    /**
     * Action sent by local broadcast only after the "local_talbevel_app_get_course_modules" worker
     * succeeds.
     */
    val ACTIVITY_REFRESH = "talbevel.activity.refresh"


    private fun proceedCommand() {
        startTopicSync()
    }

    private fun startTopicSync() {
        // Subscribes before starting the sync so that workerSucceed and workerFailed can see the
        // topic worker's result.
        subscribeOrUnSubscribe(true, this)
        val caller = SyncServiceCaller.getInstance()
        caller.startMapleTopicSync(activityContext, notificationDataDto.courseid, true)
    }

    override fun run() {
        proceedCommand()
    }

    override fun setType(type: String?) {

    }

    override fun inputData(data: Any?, contextObj: Context?) {

    }

    override fun parseJson(jsonObject: Any?) {

    }

    override fun startWorker(service: ISyncWorkerService?, retryFlag: Boolean) {

    }

    override fun workerFailed(iSyncWorkerService: ISyncWorkerService?) {
        // Unsubscribes for any worker name, so a failure at any step ends the chain.
        subscribeOrUnSubscribe(false, this)
    }

    override fun workerSucceed(iSyncWorkerService: ISyncWorkerService?) {
        // The !! throws if a null service is passed in.
        val workerServiceName = iSyncWorkerService!!.workerServiceName
        val caller = SyncServiceCaller.getInstance()
        // Only this worker name ends the chain, and other names keep the subscription open.
        if (workerServiceName == "local_talbevel_app_get_course_modules") {
            subscribeOrUnSubscribe(false, this)

            sendLocalBroadcast(ACTIVITY_REFRESH)

            if (notificationDataDto.isShowNotification) {
                generateNotification(activityContext, "", notificationDataDto.subject, null)
            }
        }
        // Once the topics are synced, the course's activities follow
        if (workerServiceName == "local_talbevel_app_get_course_topics") {
            caller.startMapleActivitySync(activityContext, notificationDataDto.courseid, "", true)
        }
    }

    override fun actionListener(action: String?, requestType: String?, requestLabel: String?, requestValue: String?, view: WebView?, activity: Activity?) {

    }

}
