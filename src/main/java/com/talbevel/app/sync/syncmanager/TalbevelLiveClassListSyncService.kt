/*
 * Fetches the live class list for one course and hands the parsed result to listeners through
 * SyncEventManager's internal events. createRequestParams sets the role to teacher or student,
 * depending on ApplicationUtil.checkApplicationPackage, and sends timestamp 0. run parses the
 * reply and fires the internal success event only when the status is "success"; otherwise
 * notifyFailure fires the internal failure event.
 */
package com.talbevel.app.sync.syncmanager

import com.talbevel.app.bean.TalbevelCourseLiveClassDto
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser

class TalbevelLiveClassListSyncService : SyncBaseActivity(), Runnable {

    var liveClassDto: TalbevelCourseLiveClassDto? = null

    init {
        this.entityClassName = "AssignmentGradeDataSyncService"
        this.serviceName = "local_talbevel_app_get_live_classes_list"
        this.isUIThread = true
    }

    override fun createRequestParams() {
        val appRole = if (ApplicationUtil.checkApplicationPackage(context)) {
            "teacher"
        } else {
            "student"
        }
        val nameValuePairs: MutableMap<String?, String?> = HashMap()
        nameValuePairs["wsfunction"] = "local_talbevel_app_get_live_classes_list"
        nameValuePairs["courseid"] = getEntityId()
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["timestamp"] = "0"
        nameValuePairs["app"] = appRole
        nameValuePairs["userid"] = lgnDTO.userid
        nameValuePairs["ws_device_token"] = ("" + lgnDTO.localDeviceToken)

        this.inputParameters = nameValuePairs
    }


    /**
     * Records the service name plus URL as the failure message before firing the internal failure
     * event; it is used for a null reply, a non-success status and any exception.
     */
    fun notifyFailure() {
        networkFailedMessage = "local_talbevel_app_get_live_classes_list" + serviceURL
        SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
    }

    override fun getServiceResponse(): Any? {
        // Throws NullPointerException if called while liveClassDto is still null, e.g. before run
        // or after a parse that returned null.
        return liveClassDto!!
    }

    override fun run() {
        try {
            val response = responseFromServer
            if (response != null) {
                networkSuccessMessage = "local_talbevel_app_get_live_classes_list" + serviceURL
                liveClassDto = ResponseParser.getInstance().parseLiveClass(response)
                if (liveClassDto != null && ("success" == liveClassDto?.status)) {
                    liveClassDto?.training_courseId = this.entityId
                    SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this)
                } else {
                    notifyFailure()
                }
            } else {
                notifyFailure()
            }
        } catch (ex: Exception) {
            this.exceptionMessage = ex
            notifyFailure()
        }
    }
}
