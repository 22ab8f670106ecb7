/*
 * Uploads one or more files as a multipart POST to upload_files.php and reports the result through
 * SyncEventManager's internal-network events, not its worker events. createRequestParams takes a
 * single path from entityId when it is non-empty, and otherwise a List of paths from entityDTO.
 * run posts the entity with uploadONServer and reads "itemid" from the first element of the JSON
 * array reply into uploadedItemId. getServiceResponse returns that id, and
 * TalbevelEditForumPostService reads it after the succeed event.
 */
package com.talbevel.app.sync.sendingservices

import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import java.io.File
import java.nio.charset.Charset
import org.apache.http.entity.mime.HttpMultipartMode
import org.apache.http.entity.mime.MultipartEntity
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.entity.mime.content.StringBody
import org.json.JSONArray

/**
 *
 * File Upload Service
 *
 */
class TalbevelFileUploadService : SyncBaseActivity, Runnable {

    /**
     * Holds the raw reply text from the last upload.
     */
    var uploadResponse: String? = null
    /**
     * Empty until a reply is parsed; an empty item id is treated as a failed upload.
     */
    var uploadedItemId: String = ""

    override fun getServiceResponse(): Any? = uploadedItemId

    constructor()
        : super() {
        entityClassName = TalbevelFileUploadService::class.java.simpleName
        serviceName =
            ApplicationConstantBase.UPLOAD_USER_FILES
        setISUIThread(true)
        initializeLogger()
    }

    override fun createRequestParams() {
        try {
            val entity =
                MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE)
            val token = StringBody(
                lgnDTO.token,
                Charset.forName("UTF-8")
            )
            // A non-empty entityId takes precedence, and entityDTO is not read in that case.
            if (entityId != null && entityId!!.isNotEmpty()) {
                val imageFile = File(entityId)
                if (imageFile.exists()) {
                    entity.addPart(
                        "fileName",
                        FileBody(imageFile)
                    )
                }
            } else {
                val filePath = entityDTO as List<String>
                for (i in filePath.indices) {
                    val fileName = filePath[i]
                    // Part names follow list positions, so a skipped missing file leaves a gap;
                    // for example, "fileName 0" is followed by "fileName 2" when the second file
                    // is missing.
                    val nameToPass = "fileName $i"
                    val imageFile = File(fileName)
                    if (imageFile.exists()) {
                        entity.addPart(
                            nameToPass,
                            FileBody(imageFile)
                        )
                    }
                }
            }
            entity.addPart("token", token)
            setMultipartRequestParameter(entity)
            this.serviceURL =
                ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/upload_files.php"
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun run() {
        try {
            val genericHttpResponse =
                uploadONServer
            uploadResponse = genericHttpResponse
            // The reply must be a JSON array whose first object has "itemid". A non-array reply,
            // an empty array or a missing key throws, and the catch below reports the failure.
            val responseArray = JSONArray(uploadResponse.toString())
            uploadedItemId = responseArray.getJSONObject(0).getString("itemid")
            val isSuccess =
                uploadedItemId.isNotEmpty()
            val eventManager = SyncEventManager.getInstance()
            if (isSuccess) {
                eventManager.fireEventInternalNetworkSucceed(this)
            } else {
                eventManager.fireEventInternalNetworkFailed(this)
            }
        } catch (exception: Exception) {
            this.exceptionMessage = exception
            // On failure, the exception is kept, and the message is the service name joined
            // directly to the URL.
            this.networkFailedMessage =
                serviceName + this.serviceURL
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this)
        }
    }
}
