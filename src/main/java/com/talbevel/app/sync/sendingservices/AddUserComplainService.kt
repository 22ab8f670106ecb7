/*
 * Sends a user complaint to the server, uploads an optional attachment first, and then marks the
 * local complaint row as synced with the server's complaint id. run chooses the path. If there is
 * no file name, or the named file is missing or is a directory, it calls sendRequest at once.
 * Otherwise it subscribes to internal network events and starts a TalbevelFileUploadService, and
 * when that upload succeeds, internalNetworkSucceed stores the uploaded item id in fileId and then
 * sends the complaint. run sees the attachment only if createRequestParams has already set
 * complain; while complain is null, run goes straight to sendRequest.
 */
package com.talbevel.app.sync.sendingservices

import android.database.DatabaseUtils
import app.parser.ResponseParser
import bg.devlabs.fullscreenvideoview.AppHelpers
import com.talbevel.app.bean.RaiseComplainReplyResponseDTO
import com.talbevel.app.bean.UserComplainListDTO
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import java.io.File

class AddUserComplainService constructor() : SyncBaseActivity(), Runnable, ISyncInternalNetworkSubscriber {
    /**
     * Server id of the uploaded attachment; "0" is sent as the file parameter when there is none.
     */
    var fileId: String = "0"
    var complain: UserComplainListDTO.UserComplainDTO? = null
    /** The attachment upload that run() started; only its failure ends this worker. */
    private var upload: INetworkService? = null

    init {
        entityClassName = "AddUserComplainService"
        serviceName = "local_talbevel_app_raisecomplain"
        setISUIThread(true)
        initializeLogger()
    }

    override fun createRequestParams() {
        val requestParams: MutableMap<String, String> = mutableMapOf<String, String>()
        // Sets complain, which run and updateComplainId read later; throws ClassCastException if
        // entityDTO is another type.
        complain = entityDTO as UserComplainListDTO.UserComplainDTO
        val subject = (complain as UserComplainListDTO.UserComplainDTO).subject
        val discription = complain?.discription
        val isAnonymous = complain?.isAnonymous
        val companyId = complain?.companyId
        val courseId = complain?.courseId

        requestParams["wsfunction"] = "local_talbevel_app_raisecomplain"
        requestParams["wstoken"] = lgnDTO.token
        requestParams["ws_device_token"] = lgnDTO.localDeviceToken.toString()
        requestParams["ws_device_timestamp"] = lgnDTO.timeStamp.toString()
        // toString on a null field yields the text null, so a missing field is sent as "null"
        // rather than left out; the URL below behaves the same way.
        requestParams["subject"] = subject.toString()
        requestParams["descriptions"] = discription.toString()
        requestParams["is_anonymous"] = isAnonymous.toString()
        requestParams["company_id"] = companyId.toString()
        requestParams["course_id"] = courseId.toString()
        // fileId is read at this point, so a call made after the upload sends the uploaded id,
        // while a call made before it sends 0.
        requestParams["file"] = fileId.toString()
        requestParams["tag"] = ""
        inputParameters = requestParams
        serviceURL = ApplicationConstantBase.SERVICE_URL +
                "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_raisecomplain" +
                "&wstoken=" +
                lgnDTO.token +
                "&ws_device_token=" +
                lgnDTO.localDeviceToken +
                "&ws_device_timestamp=" +
                lgnDTO.timeStamp +
                "&subject=" +
                subject +
                "&descriptions=" +
                discription +
                "&is_anonymous=" +
                isAnonymous +
                "&company_id=" +
                companyId +
                "&course_id=" +
                courseId  +
                "&file=" +
                fileId +
                "&tag=''"
    }

    fun sendRequest() {
        // Rebuilding the parameters here picks up the fileId that internalNetworkSucceed has just
        // set.
        createRequestParams()
        try {
            // Unlike the other services in this package, a missing or empty map fires a failure
            // event here instead of returning silently.
            if (inputParameters == null || (inputParameters as MutableMap<String, String>).isEmpty()) {
                SyncEventManager.getInstance().fireEventWorkerFailed(this)
                return
            }
            val responseFromServer = responseFromServer
            val parser = ResponseParser.getInstance()
            val serviceResponse = ResponseParser.parseResponse(responseFromServer, RaiseComplainReplyResponseDTO::class.java) as RaiseComplainReplyResponseDTO
            // Only a nonzero status updates the local row, and a missing complainId is stored as
            // 0; the worker reports success even when the status is 0.
            if (serviceResponse.status != 0) {
                updateComplainId(serviceResponse.data?.complainId ?:0)
            }
            SyncEventManager.getInstance().fireEventWorkerSucceed(this)
        }catch (exception : Exception){
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
            ApplicationUtil.loggerInfo(exception)
        }
    }

    /**
     * Marks the row whose id is complain.dbLocalId as synced. For example, replyId 57 and
     * dbLocalId 3 run update raise_complain_list set is_sync='1',complain_id='57' where id='3'.
     */
    fun updateComplainId(replyId: Int)
    {
        try {
            applicationUtil.executeQuery("update raise_complain_list set is_sync='1',complain_id='" + replyId +
                    "' where id=" +
                    DatabaseUtils.sqlEscapeString(complain?.dbLocalId.toString()), context)
        } catch (exception: Exception) {
            // Drop the row already holding this complain id, then retry the update
            applicationUtil.deleteRowInTable("raise_complain_list",
                    "where complain_id='" + replyId + "'", context)

            // If this second update throws, the exception reaches the catch in sendRequest, which
            // fires worker failure.
            applicationUtil.executeQuery("update raise_complain_list set is_sync='1',complain_id='" + replyId +
                    "' where id=" +
                    DatabaseUtils.sqlEscapeString(complain?.dbLocalId.toString()), context)
        }
    }
    /**
     * Only the file upload service is started here; this subscriber ignores any other internal
     * service.
     */
    override fun startInternalNetworkHit(iNetworkService: INetworkService?) {
        val networkServiceName = iNetworkService?.serviceName
        if (networkServiceName != null && networkServiceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            AppHelpers.executeService(iNetworkService)
        }
    }

    override fun internalNetworkSucceed(iNetworkService: INetworkService?) {
        val syncEventManager = SyncEventManager.getInstance()
        // The subscription is removed on any succeeded internal service, even one with another
        // name, so this worker hears no further events after the first.
        syncEventManager.removeInternalNetworkSubscriber(this)
        if (iNetworkService?.serviceName == ApplicationConstantBase.UPLOAD_USER_FILES) {
            // This cast assumes that a service named UPLOAD_USER_FILES is a
            // TalbevelFileUploadService. Otherwise the cast throws.
            fileId = (iNetworkService as TalbevelFileUploadService).uploadedItemId
            sendRequest()
        }
    }


    override fun internalNetworkFailed(iNetworkService: INetworkService?) {
        // The identity check (===) against the stored upload means failures of other services are
        // ignored and the subscription stays in place.
        if (iNetworkService != null && iNetworkService === upload) {
            val syncEventManager = SyncEventManager.getInstance()
            syncEventManager.removeInternalNetworkSubscriber(this)
            syncEventManager.fireEventWorkerFailed(this)
        }
    }

    /**
     * This worker shows no upload progress.
     */
    override fun updateFileProgress(iNetworkService: INetworkService?, progressChanged: Boolean) {
    }

    override fun run() {
        val fileName = complain?.fileName
        if (fileName == null || fileName.length == 0) {
            sendRequest()
        } else {
            // Upload the attachment first; the complaint is sent once the upload succeeds
            val filePath = ApplicationUtil.getSupportFolderPath()
            // The attachment is looked up by its name inside the support folder.
            val file_1 = File(filePath, complain?.fileName ?: "")
            // If the named file is absent or is a directory, the complaint is sent without an
            // attachment.
            if (file_1.exists() && !file_1.isDirectory()) {
                val fileToUpload = listOf(file_1.absolutePath)
                val syncEventManager = SyncEventManager.getInstance()
                // The worker subscribes before the start event is fired, so
                // startInternalNetworkHit and the success and failure callbacks can reach it.
                syncEventManager.addInternalNetworkSubscriber(this)
                val uploadCapable: INetworkService? = SyncManager.createService(TalbevelFileUploadService::class.java)
                upload = uploadCapable
                if (uploadCapable != null) {
                    uploadCapable.setEntityDTO(fileToUpload)
                    // The entity time and setInput prepare the upload's request before the upload
                    // is started.
                    uploadCapable.setEntityTime("0")
                    uploadCapable.context = context
                    uploadCapable.setInput()
                }
                // This event is fired even if createService returned null; startInternalNetworkHit
                // then sees a null name and starts nothing.
                syncEventManager.fireEventStartInternalNetworkService(uploadCapable)
            } else {
                sendRequest()
            }
        }
    }

    /**
     * The server reply is written to the database, not returned.
     */
    override fun getServiceResponse(): Any? {
        return null
    }
}
