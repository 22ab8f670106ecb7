/*
 * Sends a forum post held in the local forum_post table to the server, uploading any attached
 * files first. It then stores the returned server post id with sent_status '1' on the local row
 * and broadcasts the forum refresh event. When the post names files, run starts a
 * TalbevelFileUploadService and subscribes itself to internal network events.
 * internalNetworkSucceed then unsubscribes, stores the upload's item id in imageFileEnc and calls
 * sendRequest, while posts without files are sent directly from run. createRequestParams reads the
 * post from entityDTO and, when it has no parent, takes the parent from the server_post_id of its
 * local parent row.
 */
package com.talbevel.app.sync.sendingservices

import android.database.DatabaseUtils
import bg.devlabs.fullscreenvideoview.AppHelpers
import com.talbevel.app.bean.DiscussionPostListDTOSerialized
import com.talbevel.app.bean.ForumDiscussionResponseDTO
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser
import java.io.File

class TalbevelAddForumPostService : SyncBaseActivity(), Runnable,
    ISyncInternalNetworkSubscriber {
    /**
     * Assigned only in createRequestParams, so run does nothing unless that has already run; a
     * null value returns from run without any event.
     */
    var discussion: DiscussionPostListDTOSerialized? = null
    /**
     * Sent as imagefileEnc: "0" without attachments, replaced by the upload's uploadedItemId
     * before sendRequest rebuilds the parameters.
     */
    var imageFileEnc = "0"

    init {
        entityClassName = "TalbevelAddForumPostService"
        serviceName = "local_talbevel_app_add_forum_post"
        setISUIThread(false)
        initializeLogger()
    }

    override fun getServiceResponse(): Any? {
        return null
    }

    override fun run() {
        var isServer = true
        if (discussion != null) {
            val fname = discussion!!.fileName
            if (fname != null && fname.isNotEmpty()) {
                // attached files are uploaded first; the post is sent once the upload succeeds
                isServer = false
                // Names are joined by "|||"; "a.jpg|||b.pdf" gives two names, each looked up in
                // the forum folder, and names with no existing regular file are dropped.
                val fileNames =
                    fname.split("|||")
                val filepath: MutableList<String> =
                    ArrayList()
                for (s in fileNames) {
                    val file =
                        File(
                            ApplicationUtil.getTalbevelForumFolderPath()
                                .toString() + File.separator + s
                        )
                    if (file.exists() && !file.isDirectory) {
                        filepath.add(file.absolutePath)
                    }
                }
                val serviceManager =
                    SyncEventManager.getInstance()
                // The subscription starts here, so only posts with files receive internal network
                // events; both upload outcomes remove it.
                serviceManager.addInternalNetworkSubscriber(this)
                val service =
                    SyncManager.createService(TalbevelFileUploadService::class.java)
                if (service != null) {
                    service.setEntityDTO(filepath)
                    service.setEntityTime("0")
                    service.setContext(this.context)
                    service.setInput()
                }
                serviceManager.fireEventStartInternalNetworkService(service)
            }
        } else {
            isServer = false
        }
        if (isServer) {
            sendRequest()
        }
    }

    override fun createRequestParams() {
        val inputParams: MutableMap<String, String> = HashMap()
        discussion = entityDTO as DiscussionPostListDTOSerialized
        var parent: String? = discussion!!.parent
        if (parent.isNullOrEmpty()) {
            // a reply to a post created offline takes its parent's server id once that is known
            val projection: Array<String> = arrayOf("server_post_id")
            // For localParentid 5 the row with id 5 is read; if its server_post_id is 88, parent
            // becomes 88 and every row with localparentid 5 is updated to parent '88'.
            val cond = "id='" + discussion?.localParentid + "'"
            val data = applicationUtil.uploadListFromDB(
                "forum_post", projection, cond, context
            )
            // With no parent row, parent stays null or empty.
            if (data != null && data.isNotEmpty()) {
                val row = data[0]
                parent = row[0]
                val s = "update forum_post set parent=" + DatabaseUtils.sqlEscapeString("$parent") +
                        " where localparentid=" + DatabaseUtils.sqlEscapeString("${discussion?.localParentid}");
                applicationUtil.executeQuery(s, context)
            }
        }
        inputParams["wsfunction"] = "local_talbevel_app_add_forum_post"
        inputParams["wstoken"] = lgnDTO.token
        inputParams["ws_device_token"] = lgnDTO.localDeviceToken.toString() + ""
        inputParams["ws_device_timestamp"] = lgnDTO.timeStamp.toString()
        inputParams["userid"] = lgnDTO.userid
        inputParams["courseid"] = discussion?.courseId.toString()
        inputParams["discussionid"] = discussion?.discussionid.toString()
        inputParams["subject"] = discussion?.subject.toString()
        inputParams["message"] = discussion?.messageString.toString()
        inputParams["timestamp"] = "0"
        inputParams["parent"] = parent.toString()
        inputParams["imagefileEnc"] = imageFileEnc
        inputParameters = inputParams
        serviceURL = (ApplicationConstantBase.SERVICE_URL
                + "/local/talbevel_app/service.php?wsfunction="
                + "local_talbevel_app_add_forum_post" + "&wstoken=" + lgnDTO.token
                + "&ws_device_token=" + lgnDTO.localDeviceToken
                + "&ws_device_timestamp=" + lgnDTO.timeStamp + "&userid=" + lgnDTO.userid
                + "&courseid=" + discussion?.courseId + "&discussionid=" + discussion?.discussionid
                + "&parent=" + parent + "&subject=" + discussion?.subject
                + "&message=" + discussion?.messageString + "&timestamp='0'&imagefileEnc='"
                + imageFileEnc) + "'"
    }

    /**
     * Rebuilds the parameters on each call, so the parent lookup and the current imageFileEnc are
     * applied at send time.
     */
    fun sendRequest() {
        createRequestParams()
        try {
            if (inputParameters != null && inputParameters!!.isNotEmpty()) {
                val responseDTO = responseFromServer
                val parser = ResponseParser.getInstance()
                val status = ResponseParser.parseResponse(
                    responseDTO,
                    ForumDiscussionResponseDTO::class.java
                ) as ForumDiscussionResponseDTO
                // A nonzero status marks the local row sent and fires worker succeed; a zero
                // status, an empty parameter map or any exception fires worker failed, and no
                // subscriber is removed on these paths.
                if (status.status != 0) {
                    updatePostSyncStatus(status.data)
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this)
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this)
                }
            } else {
                SyncEventManager.getInstance().fireEventWorkerFailed(this)
            }
        } catch (e: Exception) {
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun updatePostSyncStatus(data: ArrayList<ForumDiscussionResponseDTO.ForumDiscussionResponseDataDTO>?) {
        val postId: String
        // get(0) throws on an empty list, which sendRequest catches as a worker failure; a null
        // list, or a null or empty first postId, yields an empty id.
        postId = if (data?.get(0)?.postId != null && data[0]?.postId!!.isNotEmpty()) {
            val id: String = data[0]?.postId ?: ""
            id
        } else {
            ""
        }
        // For postId 88 and postLocalID 3 this runs update forum_post set
        // server_post_id='88',sent_status='1' where id='3'.
        val s =
            "update forum_post set server_post_id=" + DatabaseUtils.sqlEscapeString(postId) +
                    ",sent_status='1' where id=" + DatabaseUtils.sqlEscapeString("${discussion?.postLocalID}")
        applicationUtil.executeQuery(s, context)
        // The refresh event goes out before sendRequest fires worker succeed.
        sendLocalEvent("talbevel.activity.forum.refresh")
    }

    override fun internalNetworkSucceed(service: INetworkService?) {
        if (service != null && service.serviceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            val service = service as TalbevelFileUploadService
            // Unsubscribing before sendRequest means no further internal events reach this
            // instance while the post is sent.
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            imageFileEnc = service.uploadedItemId
            sendRequest()
        }
    }

    override fun internalNetworkFailed(service: INetworkService?) {
        // Only an upload failure ends the worker here.
        if (service != null && service.serviceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
        }
    }
    /**
     * Only the file upload service is executed from start events; other services reaching this
     * subscriber are ignored.
     */
    override fun startInternalNetworkHit(service: INetworkService?) {
        val name = service?.serviceName
        if (service != null && name != null && name == ApplicationConstantBase.UPLOAD_USER_FILES) {
            AppHelpers.executeService(service)
        }
    }

    override fun updateFileProgress(service: INetworkService?, value: Boolean) {}
}
