/*
 * Requests a login OTP for the logged-in user and keeps the parsed reply for getServiceResponse.
 * The request carries only the token, device token and user id from lgnDTO. run uses the response
 * field to tell its two passes apart. The fetch pass stores the raw reply and fires network
 * success, and the parse pass stores a SecureVideoResponseDTO in parsedResponse and fires worker
 * success. A null reply and any exception both go through reportFailure.
 */
package com.talbevel.app.sync.sendingservices

import app.parser.ResponseParser
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.SecureVideoResponseDTO
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.util.ApplicationConstantBase

class GetLoginOtpService : SyncBaseActivity, Runnable
{
    var response: HTTPResponseDTO? = null
    // Set only by the parse pass; until then it is null, and getServiceResponse returns it as is.
    var parsedResponse: SecureVideoResponseDTO? = null
    constructor() : super()
    {
        entityClassName = "GetLoginOtpService"
        serviceName = "local_talbevel_app_get_login_otp"
        setISUIThread(true)
        initializeLogger()
    }
    override fun createRequestParams()
    {
        val requestParams: MutableMap<String, String> = mutableMapOf<String, String>()
        requestParams["wstoken"] = lgnDTO.token
        requestParams["wsfunction"] = "local_talbevel_app_get_login_otp"
        // ws_device_timestamp is sent in inputParameters but does not appear in serviceURL.
        requestParams["ws_device_timestamp"] = "0"
        requestParams["ws_device_token"] = lgnDTO.localDeviceToken
        requestParams["userid"] = lgnDTO.userid
        inputParameters = requestParams
        serviceURL = ApplicationConstantBase.SERVICE_URL +
                "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_get_login_otp" +
                "&wstoken=" +
                lgnDTO.token +
                "&ws_device_token=" +
                lgnDTO.localDeviceToken +
                "&userid=" +
                lgnDTO.userid
    }
    // Records the failure as the service name, an arrow and the URL, then ends the worker as
    // failed.
    fun reportFailure() {
        networkFailedMessage = serviceName + " -> " + serviceURL
        SyncEventManager.getInstance().fireEventWorkerFailed(this)
    }
    override fun getServiceResponse(): Any? {
        return parsedResponse
    }

    override fun run()
    {
        try{
        val syncEventManager = SyncEventManager.getInstance()
        // The first run fetches the response, the next run parses it
        if (response != null)
        {
            val parser = ResponseParser.getInstance()
            // A reply that cannot be parsed or cast to SecureVideoResponseDTO throws here, and the
            // catch below sends it to reportFailure.
            val serviceResponse = ResponseParser.parseResponse(response as HTTPResponseDTO?, SecureVideoResponseDTO::class.java) as SecureVideoResponseDTO
            parsedResponse = serviceResponse
            syncEventManager.fireEventWorkerSucceed(this)
        }
        else
        {
            response = this.responseFromServer
            if (response != null)
            {
                networkSuccessMessage = serviceName + "==" + serviceURL
                syncEventManager.fireEventNetworkSucceed(this)
            }
            else
            {
                reportFailure()
            }

        }
        }catch (e:Exception){
            reportFailure()
        }
    }
}
