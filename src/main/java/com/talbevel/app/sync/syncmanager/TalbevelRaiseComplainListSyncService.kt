/*
 * Syncs the current user's complaint list in two runs. The first run, with no stored response,
 * requests the list and fires the network-succeed event; a later run finds response set, parses it
 * and saves each complaint through DBAdapter. The response field carries the reply between the two
 * runs. Every path ends by firing a SyncEventManager event, and exceptions are reported as network
 * failures.
 */
package com.talbevel.app.sync.syncmanager

import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.UserComplainListDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser

class TalbevelRaiseComplainListSyncService : SyncBaseActivity(), Runnable {
    /**
     * Null until fetchFromServer stores the reply, and its value decides which branch run takes.
     */
    var response: HTTPResponseDTO? = null

    init {
        this.entityClassName = TalbevelRaiseComplainListSyncService::class.java.simpleName
        this.serviceName = "local_talbevel_app_raisecomplain_list"
        this.initializeLogger()
    }

    override fun createRequestParams() {
        val nameValuePairs = HashMap<String, String>()
        nameValuePairs["wsfunction"] = "local_talbevel_app_raisecomplain_list"
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["userid"] = lgnDTO.userid
        nameValuePairs["ws_device_token"] = "" + lgnDTO.localDeviceToken
        nameValuePairs["ws_device_timestamp"] = "" + lgnDTO.timeStamp

        this.inputParameters = nameValuePairs
    }

    @Throws(Exception::class)
    fun fetchFromServer() {
        val eventManager = SyncEventManager.getInstance()
        // With no request parameters, nothing is requested and the worker is reported as
        // succeeded.
        if (this.inputParameters.isNullOrEmpty()) {
            eventManager.fireEventWorkerSucceed(this)
        } else {
            this.response = this.responseFromServer
            if (this.response == null) {
                eventManager.fireEventNetworkFailed(this)
            } else {
                networkSuccessMessage = this.serviceName + "==" + serviceURL
                eventManager.fireEventNetworkSucceed(this)
            }
        }
    }

    fun saveComplains() {
        // Complaints are saved only when the parsed status is 1, and the refresh broadcast goes
        // out even when the data list is empty.
        val complainListDTO = ResponseParser.parseResponse(this.response, UserComplainListDTO::class.java) as UserComplainListDTO?
        if (complainListDTO != null && complainListDTO.status == 1) {
            val dbAdapter = DBAdapter.getInstance(context)
            if (!complainListDTO.data.isNullOrEmpty()) {
                complainListDTO.data!!.forEach { details ->
                    dbAdapter.saveComplainDTO(details, context)
                }
            }
            this.sendLocalEvent("talbevel.support.refresh")
        }
        // Fired whatever the parsed status is, so a reply with another status still ends as a
        // success.
        SyncEventManager.getInstance().fireEventWorkerSucceed(this)
    }

    override fun run() {
        try {
            if (this.response != null) {
                saveComplains()
            } else {
                // get from server
                fetchFromServer()
            }
        } catch (ex: Exception) {
            // Errors are logged and reported as a network failure.
            ApplicationUtil.loggerInfo(ex)
            exceptionMessage = ex
            SyncEventManager.getInstance().fireEventNetworkFailed(this)
        }
    }

    override fun getServiceResponse(): Any? { return null }
}
