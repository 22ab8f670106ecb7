/*
 * Sends an edit of a forum post and, when the post lists attached files, uploads them first. run
 * reads discussionPost, which only createRequestParams sets from entityDTO, so that call must come
 * first or run returns at once. With no file names, run calls handleEditResponse directly.
 * Otherwise it subscribes this object to internal network events, creates a
 * TalbevelFileUploadService and fires its start event. startInternalNetworkHit then executes the
 * upload. On success, internalNetworkSucceed copies the upload's item id into imageFileEnc and
 * sends the edit. On failure, internalNetworkFailed reports the worker as failed.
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

/**
 * Sends a forum post edit. When the post names attached files, they are uploaded first through
 * TalbevelFileUploadService, and the edit is sent once that upload succeeds.
 */
class TalbevelEditForumPostService : SyncBaseActivity, Runnable,
    ISyncInternalNetworkSubscriber {
    /**
     * Null until createRequestParams runs; while it is null, run does nothing and fires no event.
     */
    var discussionPost: DiscussionPostListDTOSerialized? = null
    /**
     * Stays "0" when nothing is uploaded; otherwise it is replaced by the upload's item id before
     * the edit is sent.
     */
    var imageFileEnc: String = "0"

    override fun getServiceResponse(): Any? = null

    constructor()
        : super() {
        entityClassName = TalbevelEditForumPostService::class.java.simpleName
        serviceName =
            "local_talbevel_app_edit_forum_post"
        setISUIThread(false)
        initializeLogger()
    }

    override fun createRequestParams() {
        val requestParams: MutableMap<String, String> =
            HashMap()
        // Any other type in entityDTO makes this cast throw.
        discussionPost = entityDTO as DiscussionPostListDTOSerialized
        requestParams["wsfunction"] =
            "local_talbevel_app_edit_forum_post"
        requestParams["wstoken"] = lgnDTO.token
        requestParams["ws_device_token"] = ("" + lgnDTO.localDeviceToken)
        requestParams["ws_device_timestamp"] = lgnDTO.timeStamp.toString()
        requestParams["userid"] = lgnDTO.userid
        requestParams["postid"] = discussionPost?.postid.toString()
        requestParams["discussionid"] = discussionPost?.discussionid.toString()
        requestParams["subject"] = discussionPost?.subject.toString()
        requestParams["message"] = discussionPost?.messageString.toString()
        // The timestamp is always sent as "0".
        requestParams["timestamp"] = "0"
        requestParams["imagefileEnc"] = imageFileEnc
        var url: String = ApplicationConstantBase.SERVICE_URL
        // Only in the URL are timestamp and imagefileEnc wrapped in single quotes; the map carries
        // them bare.
        url =
            (url + "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_edit_forum_post"
                    + "&wstoken=" + lgnDTO.token + "&ws_device_token=" + lgnDTO.localDeviceToken
                    + "&ws_device_timestamp=" + lgnDTO.timeStamp
                    + "&userid=" + lgnDTO.userid + "&postid=" + discussionPost?.postid +
                    "&discussionid=" + discussionPost?.discussionid +
                    "&subject=" + discussionPost?.subject +
                    "&message=" + discussionPost?.messageString
                    + "&timestamp='0'&imagefileEnc='" + imageFileEnc + "'")
        setInputParameters(requestParams)
        this.serviceURL = url
    }

    /**
     * Sends the edit and marks the local post as sent when the server accepts it.
     */
    fun handleEditResponse() {
        // The parameters are rebuilt here so that the map and URL carry the imageFileEnc set after
        // the upload, not the "0" from an earlier call.
        createRequestParams()
        try {
            val inputParameters = this.inputParameters
            if (inputParameters != null && inputParameters.isNotEmpty()) {
                val response = responseFromServer
                val responseObj = ResponseParser.parseResponse(
                    response,
                    ForumDiscussionResponseDTO::class.java
                )
                val responseDTO = responseObj as ForumDiscussionResponseDTO
                var updateQueryString: String
                // A nonzero status means the edit was accepted. The local row, found by its local
                // id, is then marked sent_status '1' and the worker is reported as succeeded.
                if (responseDTO.status != 0) {
                    responseDTO.data
                    updateQueryString =
                        "update forum_post set sent_status='1' where id=" + DatabaseUtils.sqlEscapeString(discussionPost?.postLocalID.toString())
                    applicationUtil.executeQuery(updateQueryString, context)
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this)
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this)
                }
            } else {
                // Without request parameters, as on a status of 0, the worker is reported as failed.
                SyncEventManager.getInstance().fireEventWorkerFailed(this)
            }
        } catch (e: Exception) {
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * Events from services with any other name are ignored. The subscription is dropped before the
     * edit is sent, so later upload events no longer reach this object.
     */
    override fun internalNetworkSucceed(networkService: INetworkService?) {
        if (networkService?.serviceName != null) {
            if (networkService.serviceName ==
                ApplicationConstantBase.UPLOAD_USER_FILES
            ) {
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
                // uploadedItemId is the "itemid" that the upload service parsed from its reply.
                imageFileEnc = (networkService as TalbevelFileUploadService).uploadedItemId
                handleEditResponse()
            }
        }
    }

    override fun internalNetworkFailed(networkService: INetworkService?) {
        // A null service gives a null name, which does not match, so the event is ignored.
        if (networkService?.serviceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this)
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
        }
    }
    override fun startInternalNetworkHit(networkService: INetworkService?) {
        // Only the upload service is started here; a null service and any other service are
        // ignored.
        if (networkService == null || networkService.serviceName == null) {
            return
        }
        if (networkService.serviceName ==
            ApplicationConstantBase.UPLOAD_USER_FILES
        ) {
            AppHelpers.executeService(networkService)
        }
    }

    /**
     * Upload progress is not tracked.
     */
    override fun updateFileProgress(networkService: INetworkService?, isFinished: Boolean) {}
    override fun run() {
        val post = discussionPost ?: return
        val imageFile = post.fileName
        if (imageFile == null || imageFile.isEmpty()) {
            handleEditResponse()
        } else {
            // The regex escapes the pipes, so names split on the literal "|||". For example,
            // "a.jpg|||b.png" becomes ["a.jpg", "b.png"].
            val nameArray = imageFile.split("\\|\\|\\|".toRegex()).toTypedArray()
            val imageFileObject: MutableList<String> =
                ArrayList()
            for (name in nameArray) {
                // Names are resolved under the forum folder. Missing files and directories are
                // skipped, so if none exist, the upload still starts with an empty list.
                val file = File(ApplicationUtil.getTalbevelForumFolderPath() + File.separator + name)
                if (file.exists() && !file.isDirectory) {
                    imageFileObject.add(file.absolutePath)
                }
            }
            val eventManager = SyncEventManager.getInstance()
            // The subscription is made before the start event fires, so the upload's succeed or
            // failed callback reaches this object.
            eventManager.addInternalNetworkSubscriber(this@TalbevelEditForumPostService)
            val uploadService = SyncManager.createService(
                TalbevelFileUploadService::class.java
            )
            if (uploadService != null) {
                uploadService.setEntityDTO(imageFileObject)
                uploadService.setEntityTime("0")
                uploadService.context = getContext()
                uploadService.setInput()
            }
            // The event fires even when createService returned null; startInternalNetworkHit
            // ignores a null service.
            eventManager.fireEventStartInternalNetworkService(uploadService)
        }
    }
}
