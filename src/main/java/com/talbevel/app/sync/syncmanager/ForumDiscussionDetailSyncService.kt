/*
 * Fetches the discussions of one forum through local_talbevel_app_get_forum_discussions and
 * reports the outcome to SyncEventManager. The forum is given by entityId, and entityTime is sent
 * as lasttimemodified. createRequestParams fills inputParameters and serviceURL. run() then reads
 * responseFromServer, parses it into discussionListResponse and calls finishSync, which fires the
 * internal network succeeded or failed event. Every exception inside run, including one raised for
 * a server status of 0, is stored in exceptionMessage and ends in the failed event.
 */
package com.talbevel.app.sync.syncmanager

import android.content.Context
import app.parser.ResponseParser
import com.talbevel.app.bean.DiscussionListArrayDTOSerialized
import com.talbevel.app.bean.LoginDTO
import com.talbevel.app.error.TalbevelAppException
import com.talbevel.app.util.ApplicationConstantBase
import util.HashUtil

class ForumDiscussionDetailSyncService : SyncBaseActivity(), Runnable {
    override fun createRequestParams() {
        val nameValuePairs = HashMap<String, String?>()
        nameValuePairs["wsfunction"] = "local_talbevel_app_get_forum_discussions"
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["forumid"] = getEntityId()
        nameValuePairs["lasttimemodified"] = getEntityTime()
        nameValuePairs["ws_device_token"] = lgnDTO.localDeviceToken
        // Concatenating with an empty string turns the timestamp into text, as the map holds
        // strings.
        nameValuePairs["timestamp"] = "" + lgnDTO.timeStamp
        inputParameters = nameValuePairs

        val url = (ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction="
                + "local_talbevel_app_get_forum_discussions" + "&wstoken=" + lgnDTO.token + "&forumid=" + getEntityId()
                + "&timestamp=" + lgnDTO.timeStamp
                + "&ws_device_token=" + lgnDTO.localDeviceToken + "&moodlewsrestformat=json&lasttimemodified=" + getEntityTime())

        // The stored URL has a leading space in front of the built address, and this same string
        // is hashed into the failure message in finishSync.
        this.serviceURL = " " + url
    }

    /**
     * Set only by run() after a successful parse; getServiceResponse dereferences it with !!, so
     * calling that before a parse throws.
     */
    var discussionListResponse: DiscussionListArrayDTOSerialized? = null

    init {
        this.serviceName = "local_talbevel_app_get_forum_discussions"
    }

    override fun getServiceAuthParams(): LoginDTO {
        return this.lgnDTO
    }

    override fun getServiceName(): String {
        return this.serviceName
    }

    override fun getServiceResponse(): Any {
        return this.discussionListResponse!!
    }

    override fun getServiceURL(): String {
        return this.serviceURL
    }

    override fun getContext(): Context {
        return this.context
    }

    override fun getNetworkSuccessLog(): String {
        return this.networkSuccessMessage
    }

    override fun getNetworkFailedLog(): String {
        return this.networkFailedMessage
    }

    /**
     * run() passes true only after parsing succeeded and status is not 0, so on that path the
     * response is already set.
     */
    fun finishSync(isSucceed: Boolean) {
        if (isSucceed) {
            MLog.info("forum discussion detail list to download starts process command called")
            // fails fast when no response was parsed
            discussionListResponse!!
            SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this)
        } else {
            // On failure the log message is a hash of the function name and serviceURL, while on
            // success it is the plain function name set in run().
            this.networkFailedMessage = HashUtil.hash("local_talbevel_app_get_forum_discussions", this.serviceURL)
            MLog.info("forum discussion list to download starts process command failed called")
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
        }
    }

    override fun getEntityId(): String {
        return this.entityId
    }

    override fun setEntityID(entityID: String) {
        this.entityId = entityID
    }

    override fun getEntityTime(): String {
        return this.entityTime
    }

    override fun getException(): Exception? {
        return null
    }

    override fun run() {
        try {
            val httpResponse = this.responseFromServer
            // A null response reports a failure.
            if (httpResponse != null) {
                // The success message is set before parsing, so it stays set even when parsing or
                // the status check then fails.
                this.networkSuccessMessage = "local_talbevel_app_get_forum_discussions"
                val dicList = ResponseParser.parseResponse(httpResponse,
                        DiscussionListArrayDTOSerialized::class.java) as DiscussionListArrayDTOSerialized
                this.discussionListResponse = dicList
                // A status of 0 becomes an exception carrying the server error text, so it ends in
                // the catch block's finishSync(false). As a result, the finishSync call below
                // always receives true.
                if (dicList.status == 0) {
                    throw TalbevelAppException(this.discussionListResponse?.error.toString())
                }
                finishSync(this.discussionListResponse?.status != 0)
            } else {
                finishSync(false)
            }
        } catch (e: Exception) {
            // The exception is kept on the instance before the failure event fires.
            this.exceptionMessage = e
            e.printStackTrace()
            finishSync(false)
        }

    }

}
