/*
 * Fetches every message exchanged with one other user, identified by entityId, from the server's
 * message web function and reports the result through SyncEventManager. createRequestParams builds
 * a parameter map and a GET URL that both carry the function name, token, device token and other
 * user id. run then fetches the reply, parses it into MessageListArrayDTOSerialize and fires
 * either a success or a failure event. entityId should be set through setEntityID before
 * createRequestParams, since both the map and the URL read it. getServiceResponse returns the
 * parsed list, which stays null until a run succeeds.
 */
package com.talbevel.app.sync.syncmanager

import app.parser.ResponseParser

import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.MessageListArrayDTOSerialize
import com.talbevel.app.util.ApplicationConstantBase

import java.util.HashMap

class MessageUserSyncServices : SyncBaseActivity(), Runnable {
    /**
     * Raw server reply from the latest run; null when the fetch returned nothing.
     */
    var responseDto : HTTPResponseDTO? = null
    var messageList : MessageListArrayDTOSerialize? = null

    init {
        entityClassName = MessageUserSyncServices::class.simpleName
        serviceName = ApplicationConstantBase.GET_USER_ALL_MESSAGES
    }


    override fun createRequestParams() {
        val params = HashMap<String, String>()
        params["wsfunction"] = ApplicationConstantBase.GET_USER_ALL_MESSAGES
        params["wstoken"] = lgnDTO.getToken().toString()
        params["ws_device_token"] = lgnDTO.getLocalDeviceToken().toString()
        params["otheruserid"] = entityId
        setInputParameters(params)

        // The URL repeats every map entry as a query string, so an entityId of "42" makes it end
        // with "&otheruserid=42".
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + ApplicationConstantBase.GET_USER_ALL_MESSAGES + "&wstoken=" +
                lgnDTO.getToken() + "&ws_device_token=" + lgnDTO.getLocalDeviceToken() + "&otheruserid=" + entityId
        MLog.warn("Wserver url $serviceURL")
    }

    override fun getEntityId(): String {
        return entityId.toString()
    }

    override fun getServiceResponse(): Any? {
        return messageList
    }

    override fun run() {
        try {
            responseDto = getResponseFromServer()
            if (responseDto != null) {
                // If the parser returns another type, the cast throws and the catch below reports
                // the call as failed.
                messageList = ResponseParser.parseResponse(responseDto!!, MessageListArrayDTOSerialize::class.java) as MessageListArrayDTOSerialize
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this)
            } else {
                // Both failure paths use the web function name as the failure message, so
                // subscribers can tell which call failed.
                networkFailedMessage = ApplicationConstantBase.GET_USER_ALL_MESSAGES
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
            }
        } catch (ex: Exception) {
            // Any exception, including a parse failure, is stored and reported through the same
            // failed event, so run never throws to its caller.
            exceptionMessage = ex
            networkFailedMessage = ApplicationConstantBase.GET_USER_ALL_MESSAGES
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
        }
    }

    override fun setEntityID(entityIDStr: String) {
        entityId = entityIDStr
    }

}
