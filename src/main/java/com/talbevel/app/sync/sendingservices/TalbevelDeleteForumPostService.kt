/*
 * Asks the server to delete one forum post, identified by entityId, and repeats the deletion in
 * the local database when the reply's status is not "0". createRequestParams builds both a
 * parameter map and a full query-string URL from the login data. run reads responseFromServer and
 * then calls deleteLocalForumPost. The local clean-up must read the post's discussion before it
 * deletes the post row, because the row can no longer be queried afterwards.
 */
package com.talbevel.app.sync.sendingservices

import android.database.DatabaseUtils
import com.talbevel.app.sync.syncmanager.SyncBaseActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil

class TalbevelDeleteForumPostService : SyncBaseActivity, Runnable {
    override fun getServiceResponse(): Any? = null

    constructor()
        : super() {
        entityClassName = TalbevelDeleteForumPostService::class.java.simpleName
        serviceName =
            "local_talbevel_app_delete_discussion_post"
        setISUIThread(true)
        initializeLogger()
    }

    override fun createRequestParams() {
        val requestParams: MutableMap<String, String> =
            HashMap()
        requestParams["wsfunction"] =
            "local_talbevel_app_delete_discussion_post"
        requestParams["wstoken"] = lgnDTO.token
        requestParams["ws_device_token"] = ("" + lgnDTO.localDeviceToken)
        requestParams["ws_device_timestamp"] = lgnDTO.timeStamp.toString()
        // entityId is the server's post id; deleteLocalForumPost matches the same value against
        // server_post_id.
        requestParams["postid"] = entityId
        var url: String = ApplicationConstantBase.SERVICE_URL
        url =
            (url + "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_delete_discussion_post"
                    + "&wstoken=" + lgnDTO.token + "&ws_device_token=" + lgnDTO.localDeviceToken
                    + "&ws_device_timestamp=" + lgnDTO.timeStamp
                    + "&postid=" + entityId)
        setInputParameters(requestParams)
        this.serviceURL = url
    }

    /**
     * Deletes the post locally and removes its discussion once no sent posts remain in it.
     */
    fun deleteLocalForumPost() {
        // The id is escaped once into a quoted SQL literal, and both the select and the delete
        // below reuse it.
        val postIdLiteral = DatabaseUtils.sqlEscapeString(entityId)
        // The discussion is read first because the delete that follows removes the only row that
        // links the post to it.
        val selectQuery = "select discussion from forum_post where server_post_id=" + postIdLiteral
        val resultList: MutableList<HashMap<String, String?>>? =
            applicationUtil.fetchListFromQuery(selectQuery, context)
        val whereClause =
            "where server_post_id=" + postIdLiteral
        applicationUtil.deleteRowInTable(
            "forum_post",
            whereClause,
            context
        )
        if (resultList != null && resultList.isNotEmpty()) {
            val discussionId = resultList[0]["discussion"]?.let { DatabaseUtils.sqlEscapeString(it) }
            // Only posts with sent_status '1' are counted, so the discussion stays while any sent
            // post remains. For example, if two sent posts were left before this delete and one
            // remains, the count is 1 and the discussion is kept. If none remain, the count is 0
            // and it is removed.
            val rawQuery =
                "select count(discussion) as discussionCount from forum_post where sent_status='1' and discussion=" + discussionId
            val countResultList: MutableList<HashMap<String, String?>>? =
                applicationUtil.fetchListFromQuery(rawQuery, context)
            if ((countResultList != null && countResultList.isNotEmpty())) {
                val discussionCount = countResultList[0]["discussionCount"]
                if ((discussionCount!!.toInt() == 0)) {
                    // The discussion value read from forum_post is matched against
                    // server_discussion_id in the table forum_discusstion.
                    val whereClauseDiscussion = "where server_discussion_id=$discussionId"
                    applicationUtil.deleteRowInTable(
                        "forum_discusstion",
                        whereClauseDiscussion,
                        context
                    )
                }
            }
        }
    }

    override fun run() {
        try {
            val inputParameters = this.inputParameters
            if (inputParameters != null && inputParameters.isNotEmpty()) {
                val response = responseFromServer
                // Any status other than "0" counts as accepted. Neither outcome fires a sync
                // event, and exceptions are only logged.
                if (response.status != "0") {
                    deleteLocalForumPost()
                }
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }
}
