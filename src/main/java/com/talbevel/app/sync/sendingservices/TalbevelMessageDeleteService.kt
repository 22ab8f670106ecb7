/*
 * Asks the server to delete one inbox message, identified by entityId. When the reply's status is
 * not "0", it marks the matching message_inbox row, found by server_id, as deleted and synced.
 * This service assigns inputParameters directly rather than through setInputParameters. It fires
 * no sync events, and exceptions are only logged.
 */
package com.talbevel.app.sync.sendingservices

import android.content.ContentValues
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil

class TalbevelMessageDeleteService : SyncBaseActivity, Runnable {
    constructor() : super() {
        entityClassName = TalbevelMessageDeleteService::class.java.simpleName
        serviceName = ApplicationConstantBase.GET_DELETE_MESSAGES
        setISUIThread(false)
        initializeLogger()
    }

    override fun getServiceResponse(): Any? = null

    override fun createRequestParams() {
        val requestParams = HashMap<String, String>()
        requestParams["wstoken"] = lgnDTO.token
        requestParams["wsfunction"] = ApplicationConstantBase.GET_DELETE_MESSAGES
        requestParams["ws_device_token"] = lgnDTO.localDeviceToken
        requestParams["msg_id"] = entityId
        var url: String = ApplicationConstantBase.SERVICE_URL
        url += ("/local/talbevel_app/service.php?wstoken=" + lgnDTO.token + "&wsfunction=" + ApplicationConstantBase.GET_DELETE_MESSAGES +
                "&ws_device_token=" + lgnDTO.localDeviceToken + "&msg_id=" + entityId)
        inputParameters = requestParams
        serviceURL = url
    }

    /**
     * Marks the local message as deleted and synced.
     */
    fun markMessageDeleted() {
        val updateValues = ContentValues()
        updateValues.put("is_deleted", "Y")
        // Both flags are written in a single update.
        updateValues.put("is_sync", "Y")

        applicationUtil.updateDataInDB(
            "message_inbox",
            updateValues, context,
            "server_id=?", arrayOf(entityId)
        )
    }

    override fun run() {
        try {
            val inputParameter = inputParameters
            // When there are no input parameters, no request is made and the local row is left
            // unchanged.
            if (inputParameter != null && inputParameter.isNotEmpty()) {
                val response = responseFromServer
                if (response.status != "0") {
                    markMessageDeleted()
                }
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }
}
