/*
 * Loads the support complaint list in response to a push. When run, it subscribes itself and
 * dispatches a TalbevelRaiseComplainListSyncService set up with the activity context and the
 * from-push flag. When the worker named "local_talbevel_app_raisecomplain_list" succeeds, it
 * unsubscribes and, if notificationDataDto asks for it, posts a notification with the subject and
 * the support string. Any worker failure also unsubscribes it.
 */
package com.talbevel.app.activitywallactivity

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.TalbevelRaiseComplainListSyncService
import com.talbevel.app.sync.syncmanager.SyncServiceCaller
import com.talbevel.app.uilib.R

class SupportActivity : ActivityWallBaseActivity(), Runnable, ISyncWorkerSubscriber {


    private fun proceedCommand() {
        startSupportSync()
    }

    private fun startSupportSync() {
        // Subscribes before dispatching so that the worker's result reaches workerSucceed or
        // workerFailed.
        subscribeOrUnSubscribe(true, this)

        val caller = SyncServiceCaller.getInstance()
        val requestContext = activityContext

        var iService: INetworkService? = SyncServiceCaller.createService(TalbevelRaiseComplainListSyncService::class.java)
        // If createService returns null, setContext, setFromPush and setInput are skipped, and
        // dispatch still receives that null.
        if (iService != null) {
            iService.setContext(requestContext)
            iService.setFromPush(true)
            iService.setInput()
        }
        caller.dispatch(iService)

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
        subscribeOrUnSubscribe(false, this)
    }

    override fun workerSucceed(iSyncWorkerService: ISyncWorkerService?) {

        // The !! throws if a null service is passed in.
        val workerServiceName = iSyncWorkerService!!.workerServiceName
        // A success from a worker with any other name leaves the subscription in place.
        if (workerServiceName == "local_talbevel_app_raisecomplain_list") {
            subscribeOrUnSubscribe(false, this)
            if (notificationDataDto.isShowNotification) {
                generateNotification(activityContext, notificationDataDto.subject, activityContext.getString(R.string.txtSupport), null)
            }
        }

    }

    override fun actionListener(action: String?, requestType: String?, requestLabel: String?, requestValue: String?, view: WebView?, activity: Activity?) {

    }

}
