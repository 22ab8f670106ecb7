/*
 * Uploads a batch of device-tracked watch-time logs in one request. When the server accepts it,
 * the service clears the local log table and stamps the user's last_tracked_time.
 * createRequestParams expects entityDTO to be a List of DeviceTimeLogsDTO and packs each entry
 * into a JSON object in a "data" array, which is sent as json_request. run reads
 * responseFromServer and reports the outcome to SyncEventManager as a worker success or failure.
 */
package com.talbevel.app.sync.sendingservices

import android.content.ContentValues
import com.talbevel.app.bean.DeviceTimeLogsDTO
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 *
 * Send device tracked time logs to server
 *
 */
class TalbevelDeviceTimeLogsService : SyncBaseActivity, Runnable {
    override fun getServiceResponse(): Any? = null

    constructor() {
        entityClassName = TalbevelDeviceTimeLogsService::class.java.simpleName
        serviceName =
            "local_talbevel_app_time_tracking_data_insertion"
        setISUIThread(true)
        initializeLogger()
    }

    override fun createRequestParams() {
        val dataObj = JSONObject()
        // Any other type in entityDTO makes this cast throw, so createRequestParams fails before
        // any parameter is set.
        val logList = entityDTO as List<DeviceTimeLogsDTO>
        val optionData = JSONArray()
        var optObj: JSONObject
        for (log in logList) {
            optObj = JSONObject()
            optObj.put("courseid", log.courseId)
            optObj.put("cmid", log.cmId)
            // userid comes from the login rather than from the log entry, so every entry carries
            // the signed-in user.
            optObj.put("userid", lgnDTO.userid)
            optObj.put("watchtime", log.spentTime)
            optObj.put("timestamp", log.time)
            optionData.put(optObj)
        }
        // Two logs give {"data":[{...},{...}]}; an empty list still gives {"data":[]} and is sent.
        dataObj.put("data", optionData)
        val requestParams: MutableMap<String, String> =
            HashMap()
        requestParams["wsfunction"] =
            "local_talbevel_app_time_tracking_data_insertion"
        requestParams["wstoken"] = lgnDTO.token
        requestParams["ws_device_token"] = ("" + lgnDTO.localDeviceToken)
        requestParams["ws_device_timestamp"] = lgnDTO.timeStamp
            .toString()
        // The same JSON text goes into the map and, unencoded, into the URL.
        requestParams["json_request"] = dataObj.toString()
        var url: String = ApplicationConstantBase.SERVICE_URL
        url =
            (url + "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_time_tracking_data_insertion"
                    + "&wstoken=" + lgnDTO.token + "&ws_device_token=" + lgnDTO.localDeviceToken
                    + "&ws_device_timestamp=" + lgnDTO.timeStamp
                    + "&json_request=" + dataObj)
        setInputParameters(requestParams)
        this.serviceURL = url
    }

    /**
     *
     * Clear device tracked time logs from SQLLite tables
     *
     */
    fun clearTrackedTimeLogs() {
        // Every row of user_device_time_logs is removed, whichever logs the batch held.
        applicationUtil.deleteAllInTable("user_device_time_logs", context)
        val userSettingsValues = ContentValues()
        // The stored value is the current Unix time at clearing, as text, not a time taken from
        // the logs.
        userSettingsValues.put("last_tracked_time", ApplicationUtil.getCurrentUnixTime().toString())
        val userEntity = UserEntity(context)
        userEntity.updateUserSettingDataInDB(userSettingsValues, lgnDTO.userid)
    }

    override fun run() {
        try {
            val inputParameters = this.inputParameters
            // When there are no input parameters, no request is made and neither event fires.
            if (inputParameters != null && inputParameters.isNotEmpty()) {
                val response = responseFromServer
                // Any status other than "0" counts as accepted.
                if (response.status != "0") {
                    clearTrackedTimeLogs()
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this)
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this)
                }
            }
        } catch (e: Exception) {
            // Exceptions fire the failed event, as does a "0" status.
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
            ApplicationUtil.loggerInfo(e)
        }
    }
}
