/*
 * Requests a playback OTP for one secure video, keyed by entityId, and upserts the returned otp,
 * playbackInfo and validupto into the secure_video table. run works in two passes around
 * cachedResponse. With nothing cached, it reads responseFromServer, keeps the result and fires the
 * network-succeed event. A later run finds the cached response and hands it to handleResponse,
 * which fires worker succeed or worker failed. A null response or any exception inside run is
 * reported through notifyNetworkFailed.
 */
package com.talbevel.app.sync.sendingservices

import android.content.ContentValues
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.SecureVideoResponseDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser

class GetSecureVideoOtpService : SyncBaseActivity(), Runnable {

    /**
     * Carries the raw response from the fetching pass of run to the parsing pass; while it is
     * null, run fetches instead of parsing.
     */
    var cachedResponse: HTTPResponseDTO? = null

    init {

        entityClassName = "GetSecureVideoOtpService"
        serviceName = "mod_securevideo_get_securevideo_otp"

    }

    override fun createRequestParams() {
        val inputParams = HashMap<String, String>()
        inputParams["wsfunction"] = "mod_securevideo_get_securevideo_otp"
        inputParams["wstoken"] = lgnDTO.token
        // A null entityId sends an empty videoid in the parameter map.
        if(entityId!=null){
            inputParams["videoid"] = entityId!!
        }
        else{
            inputParams["videoid"] = ""
        }
        inputParams["ws_device_token"] = lgnDTO.localDeviceToken
        inputParameters = inputParams;
        // The same parameters are repeated as a query string; serviceURL also feeds the network
        // success and failure messages.
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" +
                "mod_securevideo_get_securevideo_otp" + "&wstoken=" + lgnDTO.token + "&ws_device_token=" +
                lgnDTO.localDeviceToken + "&moodlewsrestformat=json" + "&videoid=" + entityId
    }

    fun notifyNetworkFailed() {
        networkFailedMessage = serviceName + " -> " + serviceURL
        SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
    }

    /**
     * Succeeds only when the top-level status is nonzero and data is present with status true; any
     * other outcome fires the worker-failed event. Because it is called inside run's try block, a
     * parse or database exception is reported as a network failure instead.
     */
    fun handleResponse(httpResponseDTO: HTTPResponseDTO) {
        val parser = ResponseParser.getInstance()
        val response = ResponseParser.parseResponse(httpResponseDTO, SecureVideoResponseDTO::class.java) as SecureVideoResponseDTO
        if (response.status != 0) {
            if (response.data!=null) {
                val data = response.data
                if (data!=null && data.status==true) {
                    DBAdapter.getInstance(context)
                    val videoId = entityId
                    val appUtil = ApplicationUtil.getInstance()
                    val cv = ContentValues()
                    cv.put("video_id", videoId)
                    cv.put("otp", data.otp)
                    cv.put("playbackInfo", data.playbackInfo)
                    cv.put("validupto", data.validUpTo)
                    val whereCond = "video_id='$videoId'"
                    // Only video_id is read, since the query just tests whether the video already
                    // has a row.
                    val projection = arrayOf("video_id")
                    val table = "secure_video"
                    val rows = appUtil.uploadListFromDB(table, projection, whereCond, ApplicationUtil.context)
                    // update the stored OTP when the video already has a row, otherwise insert one
                    if (rows != null && rows.isNotEmpty()) {
                        appUtil.updateDataInDB(table, cv, ApplicationUtil.context, whereCond, null)
                    } else {
                        appUtil.saveDataInDB(table, null, cv, ApplicationUtil.context)
                    }
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this)
                    return
                }
            }
        }
        SyncEventManager.getInstance().fireEventWorkerFailed(this)
    }

    /**
     * Returns Unit, not the parsed DTO, which handleResponse keeps only as a local.
     */
    override fun getServiceResponse(): Any? {
        return Unit
    }

    override fun run() {
        var networkFailedFlag = false
        try {
            if (cachedResponse != null) {
                handleResponse(cachedResponse!!)
            } else {
                cachedResponse = responseFromServer
                if (cachedResponse != null) {
                    networkSuccessMessage = serviceName + "==" + serviceURL
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this)
                } else {
                    networkFailedFlag = true
                }
            }
        } catch (e: Exception) {
            networkFailedFlag = true
            exceptionMessage = e
        }
        if (networkFailedFlag) {
            notifyNetworkFailed()
        }
    }

    override fun setEntityID(entityId: String?) {
        this.entityId = entityId
    }
}
