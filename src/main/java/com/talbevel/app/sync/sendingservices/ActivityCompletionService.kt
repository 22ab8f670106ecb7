/*
 * Reports a course module's completion state and video timing to the server as a sync worker.
 * createRequestParams reads an ActivityCompletionDTO from entityDTO and puts the same values into
 * both inputParameters and serviceURL. run works in two passes, told apart by the stored response
 * field. The fetch pass stores the server reply and fires either a network success or a worker
 * failure event. The parse pass reads the stored reply and, when its status is not null, deletes
 * the local pending completion row for this module, starts an activity sync for the course and
 * fires worker success.
 */
package com.talbevel.app.sync.sendingservices

import android.database.DatabaseUtils
import app.parser.ResponseParser
import com.talbevel.app.bean.ActivityCompletionDTO
import com.talbevel.app.bean.ActivityCompletionResponseDTO
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncServiceCaller
import com.talbevel.app.util.ApplicationConstantBase

class ActivityCompletionService constructor() : SyncBaseActivity(), Runnable {
    /**
     * Holds the raw reply between the fetch pass and the parse pass of run; null means the fetch
     * has not happened yet.
     */
    var response: HTTPResponseDTO? = null
    init
    {
        entityClassName = "ActivityCompletionService"
        serviceName = "local_talbevel_app_activity_completion"
        setISUIThread(true)
        initializeLogger()
    }
    override fun createRequestParams()
    {
        // The cast throws ClassCastException if entityDTO is another type, and each of the four !!
        // reads below throws NullPointerException when its field is null, so all four must be set
        // before this call.
        val actDTO = entityDTO as ActivityCompletionDTO
        val requestParams: MutableMap<String, String> = mutableMapOf<String, String>()
        requestParams["wstoken"] = lgnDTO.token
        requestParams["wsfunction"] = "local_talbevel_app_activity_completion"
        requestParams["ws_device_timestamp"] = "0"
        requestParams["ws_device_token"] = lgnDTO.localDeviceToken
        // entityId is sent as cmid here and is reused in run to find the local completion row to
        // delete.
        requestParams["cmid"] = entityId
        requestParams["completion_state"] = actDTO.completionStatus!!
        requestParams["current_duration"] = actDTO.videoPlayedTime!!
        requestParams["total_duration"] = actDTO.videoDuration!!
        requestParams["remaining_time"] = actDTO.videoRemainingTime!!
        inputParameters = requestParams
        // The URL repeats the parameter values and adds moodlewsrestformat=json, which appears
        // only in the URL.
        serviceURL = ApplicationConstantBase.SERVICE_URL +
                "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_activity_completion" +
                "&wstoken=" +
                lgnDTO.token +
                "&cmid=" +
                entityId +
                "&ws_device_timestamp=0" +
                "&ws_device_token=" +
                lgnDTO.localDeviceToken +
                "&completion_state=" +
                actDTO.completionStatus +
                "&current_duration=" +
                actDTO.videoPlayedTime +
                "&total_duration=" +
                actDTO.videoDuration +
                "&remaining_time=" +
                actDTO.videoRemainingTime +
                "&moodlewsrestformat=json"
    }
    override fun run()
    {
        // With no request parameters there is nothing to send, so run returns without firing any
        // event.
        if (inputParameters == null || (inputParameters as MutableMap<String, String>).isEmpty())
        {
            return
        }
        val syncEventManager = SyncEventManager.getInstance()
        try {
            // The first run fetches the response, the next run parses it
            if (response != null)
            {
                val parser = ResponseParser.getInstance()
                val serviceResponse = ResponseParser.parseResponse(response as HTTPResponseDTO?,
                        ActivityCompletionResponseDTO::class.java) as ActivityCompletionResponseDTO
                // When status is null, nothing is deleted and no event fires.
                if (serviceResponse.status != null)
                {
                    // sqlEscapeString quotes the id, so an entityId of 12 gives where cmId='12'.
                    val where = "where cmId=" + DatabaseUtils.sqlEscapeString(entityId)
                    applicationUtil.deleteRowInTable("activities_completion_status", where, context)
                    val syncService = SyncServiceCaller.getInstance()
                    // Starts an activity sync for courseID only after the pending row has been
                    // deleted; the empty string and true are passed as they stand.
                    syncService.startMapleActivitySync(context, courseID, "", true)
                    syncEventManager.fireEventWorkerSucceed(this)
                }
            }
            else
            {
                response = this.responseFromServer
                when
                {
                    response != null -> {
                        networkSuccessMessage = serviceName + "==" + serviceURL
                        syncEventManager.fireEventNetworkSucceed(this)
                    }
                    else -> {
                        networkFailedMessage = "$serviceName -> $serviceURL"
                        syncEventManager.fireEventWorkerFailed(this)
                    }
                }
            }
        } catch (exception: Exception)
        {
            // Any exception, including a failed cast or parse, ends the worker as failed.
            exceptionMessage = exception
            syncEventManager.fireEventWorkerFailed(this)
        }
    }
    /**
     * The parsed reply is not kept, so callers always get null.
     */
    override fun getServiceResponse(): Any? {
        return null
    }
}
