/*
 * Uploads stored SCORM data for one SCORM id to the server function
 * local_talbevel_app_submit_scorm. When the server answers with status 1, it deletes that id's
 * rows from scorm_submission. createRequestParams must run first, because it builds both the
 * parameter map and the query-string URL from entityDTO and the login DTO. If that map is missing
 * or empty, run() returns without sending a request.
 */
package com.talbevel.app.sync.sendingservices

import app.parser.ResponseParser
import com.talbevel.app.bean.ScormResponse
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil

class TalbevelSubmitScormService : SyncBaseActivity(), Runnable {
    override fun createRequestParams() {
        // entityDTO is cast to a string map that must hold scorm_id and concatenated_store_data;
        // if either key is missing, the !! below throws NullPointerException.
        val params = this.entityDTO as HashMap<String, String>
        val nameValuePairs = HashMap<String, String>()
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["wsfunction"] = "local_talbevel_app_submit_scorm"
        nameValuePairs["ws_device_timestamp"] = "0"
        // is_updated falls back to "1" only in this map; the URL below appends
        // params["is_new_attempt"] directly.
        nameValuePairs["is_updated"] = params["is_new_attempt"] ?: "1"
        nameValuePairs["ws_device_token"] = lgnDTO.localDeviceToken
        nameValuePairs["scorm_id"] = params["scorm_id"]!!
        nameValuePairs["data"] = params["concatenated_store_data"]!!

        // The URL takes scorm_id from entityId, while the body takes it from the entityDTO map.
        val url = (ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php" + "?wsfunction=" + "local_talbevel_app_submit_scorm" + "&wstoken=" +
                this.lgnDTO.token + "&ws_device_token=" + this.lgnDTO.localDeviceToken) +
                "&scorm_id=" + this.entityId + "&is_updated=" + params["is_new_attempt"]

        this.inputParameters = nameValuePairs
        this.serviceURL = url
    }

    override fun run() {
        try {
            if (this.inputParameters == null || inputParameters.isEmpty()) return
            val httpResponse = responseFromServer
            val scormRes = ResponseParser
                    .parseResponse(httpResponse, ScormResponse::class.java) as ScormResponse
            // Only status 1 deletes the local rows. Any other status leaves them in place, and so
            // does any exception from the request, parsing or cast, which is only logged.
            if (scormRes.status == 1) {
                val params = this.entityDTO as HashMap<String, String>
                val query = "delete from scorm_submission where scorm_id=${params["scorm_id"]}"
                applicationUtil.updateQuery(query, context)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun getServiceResponse(): Any? {
        return null
    }

    init {
        this.entityClassName = "TalbevelSubmitScormService"
        this.serviceName = "local_talbevel_app_submit_scorm"
        setISUIThread(true)
        initializeLogger()
    }
}
