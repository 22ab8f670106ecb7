/*
 * Posts a user's reply to a support complaint and records the server's reply id on the local reply
 * row. createRequestParams reads the course id, complaint id, comment and status from a Bundle in
 * entityDTO. run then fetches and parses the reply in a single pass. A nonzero status leads to
 * updateReplyId, which marks the row whose id is entityId as synced, or deletes that row if the
 * update throws. run fires no sync events and only logs exceptions.
 */
package com.talbevel.app.sync.sendingservices

import android.database.DatabaseUtils
import android.os.Bundle
import app.parser.ResponseParser
import com.talbevel.app.bean.RaiseComplainReplyResponseDTO
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil

class AddUserSupportReplyService constructor() : SyncBaseActivity(), Runnable {
    init
    {
        entityClassName = "AddUserSupportReplyService"
        serviceName = "local_talbevel_app_raisecomplain_reply"
        setISUIThread(true)
        initializeLogger()
    }
    override fun createRequestParams()
    {
        val requestParams: MutableMap<String, String> = mutableMapOf<String, String>()
        val dto = entityDTO as Bundle
        // getString returns null for an absent key, and toString below turns that null into the
        // text null.
        val courseId=dto.getString("support_course_id")
        val complainId=dto.getString("support_complain_id")
        val message=dto.getString("support_user_comment")
        val status=dto.getString("support_complain_status")

        requestParams["wsfunction"] = "local_talbevel_app_raisecomplain_reply"
        requestParams["wstoken"] = lgnDTO.token
        requestParams["ws_device_token"] = lgnDTO.localDeviceToken.toString()
        requestParams["ws_device_timestamp"] = lgnDTO.timeStamp.toString()
        requestParams["course_id"] = courseId.toString()
        requestParams["complain_id"] = complainId.toString()
        requestParams["message"] = message.toString()
        requestParams["status"] = status.toString()
        requestParams["tag"] = ""
        inputParameters = requestParams
        // The URL puts status and the fixed tag before message, which is appended last as it
        // stands.
        serviceURL = ApplicationConstantBase.SERVICE_URL +
                "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_raisecomplain_reply" +
                "&wstoken=" +
                lgnDTO.token +
                "&ws_device_token=" +
                lgnDTO.localDeviceToken +
                "&ws_device_timestamp=" +
                lgnDTO.timeStamp +
                "&course_id=" +
                courseId +
                "&complain_id=" +
                complainId  +
                "&status=" +
                status +
                "&tag=''" +
                "&message="+message
    }
    fun updateReplyId(replyId: Int)
    {
        try {
            // For example, replyId 88 and entityId 5 run update raise_complain_reply set
            // reply_id='88',is_sync='1' where id='5'.
            applicationUtil.executeQuery("update raise_complain_reply set reply_id='$replyId',is_sync='1' where id=" + DatabaseUtils.sqlEscapeString(entityId), context)
        } catch (exception: Exception) {
            // If the update fails, the local reply row is deleted rather than left unsynced.
            applicationUtil.deleteRowInTable("raise_complain_reply", "where id=" + DatabaseUtils.sqlEscapeString(entityId), context)
        }
    }
    override fun run()
    {
        try {
            if (inputParameters == null || (inputParameters as MutableMap<String, String>).isEmpty())
            {
                return
            }
            val responseFromServer = this.responseFromServer
            val parser = ResponseParser.getInstance()
            val serviceResponse = ResponseParser.parseResponse(responseFromServer,
                    RaiseComplainReplyResponseDTO::class.java) as RaiseComplainReplyResponseDTO
            // Only a nonzero status touches the database, and a missing replyId is stored as 0.
            if (serviceResponse.status != 0)
            {
                updateReplyId(serviceResponse.data?.replyId ?:0)
            }
        } catch (exception : Exception)
        {
            ApplicationUtil.loggerInfo(exception)
        }
    }
    override fun getServiceResponse(): Any? {
        return null
    }
}
