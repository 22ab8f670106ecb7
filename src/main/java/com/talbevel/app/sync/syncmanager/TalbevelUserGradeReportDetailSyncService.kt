/*
 * Fetches the grade report of one course for the logged-in user and exposes the parsed list
 * through getServiceResponse. run parses the reply and fires SyncEventManager's internal success
 * event unless the status is 0. A null reply, status 0 or any exception goes through notifyFailure
 * instead.
 */
package com.talbevel.app.sync.syncmanager

import com.talbevel.app.bean.UserGradeReportListDTO
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser

class TalbevelUserGradeReportDetailSyncService : SyncBaseActivity(), Runnable {

    var gradeReport: UserGradeReportListDTO? = null

    init {
        this.entityClassName = TalbevelUserGradeReportDetailSyncService::class.java.simpleName
        this.serviceName = "local_talbevel_app_grade_list"
        this.initializeLogger()
    }

    override fun createRequestParams() {
        val nameValuePairs: MutableMap<String?, String?> = HashMap()
        nameValuePairs["wsfunction"] = "local_talbevel_app_grade_list"
        nameValuePairs["courseid"] = getEntityId()
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["userid"] = lgnDTO.userid
        nameValuePairs["ws_device_token"] = "" + lgnDTO.localDeviceToken
        this.inputParameters = nameValuePairs
        // The query string repeats the request parameters and adds the device timestamp; it takes
        // the course from entityId, while the parameter map uses getEntityId().
        this.serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_grade_list&wstoken=" + lgnDTO.token +
                "&ws_device_token=" + lgnDTO.localDeviceToken + "&ws_device_timestamp=" + lgnDTO.timeStamp +
                "&userid=" + lgnDTO.userid + "&courseid=" + this.entityId
    }

    fun notifyFailure() {
        networkFailedMessage = "local_talbevel_app_get_assign_detail" + serviceURL
        SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
    }

    override fun getServiceResponse(): Any? {
        // May return a report whose status is 0, because gradeReport is assigned before the status
        // is checked.
        return gradeReport
    }

    override fun run() {
        try {
            val response = responseFromServer

            if(response!=null) {
                // If parsing yields null, the !! on the next line throws NullPointerException,
                // which the catch turns into notifyFailure.
                gradeReport = ResponseParser.parseResponse(response,UserGradeReportListDTO::class.java) as UserGradeReportListDTO?
                when(gradeReport!!.status) {
                    0 -> notifyFailure()
                    else -> {
                        SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this)
                    }
                }
            } else {
                notifyFailure()
            }
        } catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
            notifyFailure()
        }
    }
}
