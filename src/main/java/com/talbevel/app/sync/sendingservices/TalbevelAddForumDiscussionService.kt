/*
 * Sends a locally stored forum discussion to the server, uploading its attached files first. It
 * then records the server discussion id and the sync flag on the local forum_discusstion row and
 * starts a post-detail sync for the new discussion. The instance subscribes itself to internal
 * network events and moves through the steps by them: run starts a TalbevelFileUploadService,
 * internalNetworkSucceed resumes with sendRequest once the upload succeeds, and sendRequest starts
 * a ForumDiscussionPostDetailSyncService. The worker reports success after a service named
 * local_talbevel_app_get_discussions_post succeeds and its posts are saved, or when the server
 * returns no discussion data.
 */
package com.talbevel.app.sync.sendingservices

import android.database.DatabaseUtils
import bg.devlabs.fullscreenvideoview.AppHelpers
import com.talbevel.app.bean.DiscussionListDTOSerialized
import com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized
import com.talbevel.app.bean.ForumDiscussionResponseDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber
import com.talbevel.app.sync.syncmanager.ForumDiscussionPostDetailSyncService
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser
import java.io.File

class TalbevelAddForumDiscussionService : SyncBaseActivity(), Runnable, ISyncInternalNetworkSubscriber {

    /**
     * Assigned only in createRequestParams from entityDTO, so run sends nothing unless that has
     * already run; a null value makes run return without firing any event.
     */
    var discussion: DiscussionListDTOSerialized? = null
    /**
     * Sent as itemid: "0" when there are no attachments, replaced by the upload service's
     * uploadedItemId before sendRequest rebuilds the parameters.
     */
    var itemId: String = "0"

    init {

        entityClassName = "TalbevelAddForumDiscussionService"
        serviceName = "local_talbevel_app_add_forum_discussion"
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this)
        initializeLogger()
        setISUIThread(true)
        initializeLogger()

    }

    override fun createRequestParams() {
        discussion = entityDTO as DiscussionListDTOSerialized
        val inputParams: MutableMap<String, String> = HashMap()
        inputParams["wsfunction"] = "local_talbevel_app_add_forum_discussion"
        inputParams["wstoken"] = lgnDTO.token
        inputParams["ws_device_token"] = lgnDTO.localDeviceToken.toString() + ""
        inputParams["ws_device_timestamp"] = lgnDTO.timeStamp.toString()
        inputParams["userid"] = lgnDTO.userid
        inputParams["timestamp"] = "0"
        inputParams["courseid"] = discussion?.courseid.toString()
        inputParams["forumid"] = discussion?.forumid.toString()
        inputParams["subject"] = discussion?.name.toString()
        inputParams["message"] = discussion?.description.toString()
        inputParams["itemid"] = itemId
        inputParameters = inputParams
        serviceURL =
            ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" +
                    "local_talbevel_app_add_forum_discussion" +
                    "&wstoken=" + lgnDTO.token + "&ws_device_token=" + lgnDTO.localDeviceToken +
                    "&ws_device_timestamp=" + lgnDTO.timeStamp + "&userid=" + lgnDTO.userid +
                    "&courseid=" + discussion?.courseid + "&forumid=" + discussion?.forumid +
                    "&subject=" + discussion?.name + "&message=" + discussion?.description +
                    "&itemid=" + itemId + "&timestamp=" + "0"

    }

    override fun getServiceResponse(): Any? {
        return null;
    }

    override fun run() {
        var isServer = true
        if (discussion != null) {
            if (discussion!!.uploadedFileName != null && discussion!!.uploadedFileName.isNotEmpty()) {
                // attached files are uploaded first; the discussion is sent once the upload succeeds
                val separate = discussion!!.uploadedFileName
                // Names are joined by "|||", so "a.jpg|||b.pdf" yields a.jpg and b.pdf, each
                // looked up in the forum folder.
                val fileName = separate.split("|||")
                val filepath: MutableList<String> = ArrayList()
                for (s in fileName) {
                    val file = File(
                        "${ApplicationUtil.getTalbevelForumFolderPath()}${File.separator}$s"
                    )
                    // Names that do not resolve to an existing regular file are dropped, so the
                    // upload may receive an empty list.
                    if (file.exists() && !file.isDirectory) {
                        filepath.add(file.absolutePath)
                    }
                }
                val serviceManager = SyncEventManager.getInstance()
                serviceManager.addInternalNetworkSubscriber(this)
                val service = SyncManager.createService(TalbevelFileUploadService::class.java)
                if (service != null) {
                    service.setEntityDTO(filepath)
                    service.setEntityTime("0")
                    service.setContext(this.getContext())
                    service.setInput()
                }
                serviceManager.fireEventStartInternalNetworkService(service)
                // Clearing isServer defers sendRequest to internalNetworkSucceed, which calls it
                // after the upload reports success.
                isServer = false
            }
        } else {
            isServer = false
        }
        if (isServer) {
            sendRequest()
        }
    }

    override fun updateFileProgress(service: INetworkService?, value: Boolean) {}
    /**
     * Executes only services named as the file upload or as
     * local_talbevel_app_get_discussions_post; other start events reaching this subscriber are
     * ignored.
     */
    override fun startInternalNetworkHit(service: INetworkService?) {
        val name = service?.serviceName
        if (service != null && name != null && (name == ApplicationConstantBase.UPLOAD_USER_FILES ||
            name == "local_talbevel_app_get_discussions_post")) {
            AppHelpers.executeService(service)
        }
    }

    override fun internalNetworkSucceed(service: INetworkService?) {
        if (service != null && service.serviceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            val service = service as TalbevelFileUploadService
            // The upload's item id replaces "0", so sendRequest, which rebuilds the parameters,
            // sends it as itemid.
            itemId = service.uploadedItemId
            sendRequest()
        }
        if (service != null && service.serviceName == "local_talbevel_app_get_discussions_post") {
            // Last step of the chain: unsubscribe, save the returned posts, broadcast the forum
            // refresh event, then report the worker as succeeded.
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            try {
                val _status = service.serviceResponse as DiscussionPostListArrayDTOSerialized
                val db = DBAdapter.getInstance(context)
                db.saveDiscussionPosts(_status, context)
                sendLocalEvent("talbevel.activity.forum.refresh")
                SyncEventManager.getInstance().fireEventWorkerSucceed(this)
            } catch (e: Exception) {
                // A cast or save failure is reported as an internal network failure of the post
                // service, not as a worker failure.
                networkFailedMessage = service.serviceName + service.serviceURL
                exceptionMessage = e
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(service)
            }
        }
    }

    override fun internalNetworkFailed(service: INetworkService?) {
        // Only an upload failure ends the worker here; failures of other services are ignored by
        // this handler.
        if (service != null && service.serviceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
        }
    }

    fun sendRequest() {
        // Rebuilds the parameters on each call so the current itemId is included.
        createRequestParams()
        try {
            if (inputParameters != null && inputParameters!!.isNotEmpty()) {
                val responseDTO = responseFromServer
                val parser = ResponseParser.getInstance()
                val status = ResponseParser.parseResponse(
                    responseDTO,
                    ForumDiscussionResponseDTO::class.java
                ) as ForumDiscussionResponseDTO
                // A nonzero status saves the server id locally before starting the post-detail
                // sync; a zero status, an empty parameter map or any exception unsubscribes and
                // fires worker failed.
                if (status.status != 0) {
                    updateDiscussionSyncStatus(status.data)
                    startPostDetailSync(status.data)
                } else {
                    SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
                    SyncEventManager.getInstance().fireEventWorkerFailed(this)
                }
            } else {
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
                SyncEventManager.getInstance().fireEventWorkerFailed(this)
            }
        } catch (e: Exception) {
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun startPostDetailSync(data: ArrayList<ForumDiscussionResponseDTO.ForumDiscussionResponseDataDTO>?) {
        if (data != null && data.size > 0) {
            // Only the first returned entry is used.
            val discussionId = data[0].discussionId
            val syncServiceRef: INetworkService? = AppHelpers.createService(
                ForumDiscussionPostDetailSyncService::class.java
            )
            if (syncServiceRef != null) {
                syncServiceRef.setEntityID(discussionId)
                syncServiceRef.setEntityTime("0")
                syncServiceRef.setContext(this.context)
                syncServiceRef.setInput()
            }
            SyncEventManager.getInstance().fireEventStartInternalNetworkService(syncServiceRef)
        } else {
            // With no returned data, no post sync is started and the worker succeeds here.
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            SyncEventManager.getInstance().fireEventWorkerSucceed(this)
        }
    }

    fun updateDiscussionSyncStatus(data: ArrayList<ForumDiscussionResponseDTO.ForumDiscussionResponseDataDTO>?) {
        var discussionId: String
        // Falls back to an empty id when the list is null or empty, or when its first id is null
        // or empty.
        discussionId = if (data?.firstOrNull()?.discussionId != null && data.firstOrNull()?.discussionId!!.isNotEmpty()) {
            val id: String = data.firstOrNull()?.discussionId ?: ""
            id
        } else {
            ""
        }
        // sqlEscapeString quotes both values, e.g. id 42 and localId 7 give update
        // forum_discusstion set server_discussion_id='42',is_sync='1' where id='7'.
        val s = "update forum_discusstion set server_discussion_id=" + DatabaseUtils.sqlEscapeString(discussionId) +
                ",is_sync='1' where id=" + DatabaseUtils.sqlEscapeString("${discussion?.localId}")
        applicationUtil.executeQuery(s, context)

    }

}
