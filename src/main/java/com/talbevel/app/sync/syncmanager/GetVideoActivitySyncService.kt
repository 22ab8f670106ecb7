/*
 * Downloads a course's video activities from the server page by page and upserts each one into the
 * local video_activity table, keyed by cmid. createRequestParams builds the parameters and URL for
 * the current page. run then loops: it calls syncVideoActivities, which parses one page and
 * returns false while the page carried items, and after each such page it advances the page
 * counter and calls setInput before asking again. The page counter and the done flag are fields
 * shared across these calls, so page must be advanced before the next request is built. When the
 * loop ends, or an exception stops it, run reports success or network failure to SyncEventManager.
 */
package com.talbevel.app.sync.syncmanager

import android.content.ContentValues
import android.database.DatabaseUtils
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.VideoActivityResponseList
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.error.TalbevelAppException
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.parser.ResponseParser

class GetVideoActivitySyncService : PageModuleBaseActivity(), Runnable {
    /**
     * Holds the raw reply of the latest page, and syncVideoActivities overwrites it on every call.
     */
    var response: HTTPResponseDTO? = null
    /**
     * Loop flag for run: it starts false, so run keeps requesting pages until syncVideoActivities
     * returns true, and at the end it selects the success or failure event.
     */
    var done = false
    /**
     * One-based page number sent as the page parameter; run increments it after each page that
     * carried items.
     */
    var page = 1

    init {
        this.entityClassName = GetVideoActivitySyncService::class.java.simpleName
        this.serviceName = "mod_video_get_videos_list"
        this.initializeLogger()
    }

    override fun createRequestParams() {
        val nameValuePairs: MutableMap<String?, String?> = HashMap()
        // The default course id comes from the local CoursesEntity for the logged-in user, and a
        // non-empty courseId in entityDTO overrides it.
        var coursesListId: String? = CoursesEntity(context).getCoursesListId(context, lgnDTO.userid)
        // The unchecked cast throws ClassCastException if entityDTO is not a HashMap.
        val entityMap = entityDTO as HashMap<String, String>
        if (!entityMap["courseId"].isNullOrEmpty()) {
            coursesListId = entityMap["courseId"]
        }
        // Stored in the courseId field, which run checks before starting the loop.
        courseId = coursesListId
        // cmid is sent as an empty string when entityDTO has no cmId or an empty one.
        val cmId: String = if (!entityMap["cmId"].isNullOrEmpty()) {
            entityMap["cmId"] ?: ""
        } else ""

        nameValuePairs["wsfunction"] = "mod_video_get_videos_list"
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["ws_device_token"] = "" + lgnDTO.localDeviceToken
        nameValuePairs["ws_device_timestamp"] = "" + lgnDTO.timeStamp

        // Throws NullPointerException when neither CoursesEntity nor entityDTO supplies a course
        // id.
        nameValuePairs["courseid"] = coursesListId!!
        nameValuePairs["cmid"] = cmId
        nameValuePairs["page"] = page.toString()

        this.inputParameters = nameValuePairs
        // The same values are repeated in the query string of serviceURL, so both must change
        // together when a parameter is added or renamed.
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=mod_video_get_videos_list&wstoken=" + lgnDTO.token +
                "&ws_device_token=" + lgnDTO.localDeviceToken + "&ws_device_timestamp=" + lgnDTO.timeStamp +
                "&courseid=" + coursesListId + "&cmid=" + cmId + "&page=" + page
    }

    /**
     * Parses the current page and writes each activity to the database. It returns true, which
     * ends the loop in run, when the response is null or its data list is null or empty; it
     * returns false after a page with items so that run asks for the next page. A status of 0
     * throws TalbevelAppException with the server error text, which run catches as a failure.
     */
    @Throws(Exception::class)
    fun syncVideoActivities(): Boolean {
        // Local flag that shadows the done field; only the returned value reaches run.
        var done = true
        response = responseFromServer

        if (response != null) {
            val videoActivities: VideoActivityResponseList = ResponseParser.parseResponse(response, VideoActivityResponseList::class.java) as VideoActivityResponseList
            when (videoActivities.status) {
                0 -> throw TalbevelAppException(videoActivities.error.toString())
                else -> {
                    if (!videoActivities.data.isNullOrEmpty()) {
                        videoActivities.data!!.forEach { details ->
                            val values = ContentValues()
                            values.put("activity_id", details.activityId)
                            values.put("cmid", details.cmid)
                            values.put("courseid", details.courseId)
                            values.put("modname", details.modName)
                            values.put("name", details.name)
                            values.put("description", details.description)
                            values.put("zoom_class_id", details.zoomClassId)

                            // Only the first entry of videoFile is stored, and any further entries
                            // are ignored.
                            details.videoFile?.let { file ->
                                if(file.isNotEmpty()) {
                                val fileDto = file.first()
                                    values.put("filename", fileDto.fileName)
                                    values.put("file_id", fileDto.fileId)
                                    values.put("file_url", fileDto.fileUrl)
                                    values.put("filesize", fileDto.fileSize)
                                }
                            }

                            // All subtitle entries are joined into one column per attribute with
                            // "|||" between values, e.g. names a.vtt and b.vtt become
                            // a.vtt|||b.vtt.
                            details.subtitleFile?.let { file ->
                                if(file.isNotEmpty()) {
                                    var cmDtoAllContentFileName = ""
                                    var cmDtoAllContentFileUrl = ""
                                    var cmDtoAllContentFileId = ""
                                    var cmDtoAllContentFileSize = ""
                                    var cmDtoAllContentFileType= ""

                                    for (fileDto in file) {
                                        if (!fileDto.fileName.isNullOrEmpty()) {
                                            cmDtoAllContentFileName =
                                                    cmDtoAllContentFileName + fileDto.fileName + "|||"
                                        }
                                        if (!fileDto.fileUrl.isNullOrEmpty()) {
                                            cmDtoAllContentFileUrl =
                                                    cmDtoAllContentFileUrl + fileDto.fileUrl + "|||"

                                            // storing the subtitle file locally
                                            val subtitleName = fileDto.fileName
                                            if (!subtitleName.isNullOrEmpty()) {
                                                val cmid = details.cmid!!
                                                val subtitleUrl = fileDto.fileUrl!!
                                                val subTitleFolderPath = ApplicationUtil.getSubTitleFolderPath()
                                                val savedFileName = applicationUtil.createFileNameWithCmId(subtitleName, cmid)
                                                // Passes the URL with the login token appended as a
                                                // token query parameter, together with the subtitle
                                                // folder and the cmid-based file name, to
                                                // decodeImgToFile.
                                                ApplicationUtil.decodeImgToFile(subtitleUrl + "?token=" + lgnDTO.token, subTitleFolderPath, savedFileName)
                                            }
                                        }
                                        // Id, size and type are appended without an emptiness
                                        // check, so a null value becomes the text null in the
                                        // joined string.
                                        cmDtoAllContentFileId =
                                                cmDtoAllContentFileId + fileDto.fileId + "|||"
                                        cmDtoAllContentFileSize =
                                                cmDtoAllContentFileSize + fileDto.fileSize + "|||"
                                        cmDtoAllContentFileType =
                                                cmDtoAllContentFileType + fileDto.fileType + "|||"
                                    }
                                    // drop the trailing "|||" separator
                                    if (cmDtoAllContentFileName.isNotEmpty()) {
                                        // Removing the last three characters strips the separator
                                        // added after the final value, and the emptiness check
                                        // keeps substring from getting a negative end index.
                                        cmDtoAllContentFileName = cmDtoAllContentFileName.substring(0, cmDtoAllContentFileName.length - 3)
                                    }
                                    if (cmDtoAllContentFileUrl.isNotEmpty()) {
                                        cmDtoAllContentFileUrl = cmDtoAllContentFileUrl.substring(0, cmDtoAllContentFileUrl.length - 3)
                                    }
                                    if (cmDtoAllContentFileId.isNotEmpty()) {
                                        cmDtoAllContentFileId = cmDtoAllContentFileId.substring(0, cmDtoAllContentFileId.length - 3)
                                    }
                                    if (cmDtoAllContentFileSize.isNotEmpty()) {
                                        cmDtoAllContentFileSize = cmDtoAllContentFileSize.substring(0, cmDtoAllContentFileSize.length - 3)
                                    }
                                    if (cmDtoAllContentFileType.isNotEmpty()) {
                                        cmDtoAllContentFileType = cmDtoAllContentFileType.substring(0, cmDtoAllContentFileType.length - 3)
                                    }

                                    values.put("title_filename", cmDtoAllContentFileName)
                                    values.put("title_fileurl", cmDtoAllContentFileUrl)
                                    values.put("title_filesize", cmDtoAllContentFileSize)
                                    values.put("title_filetype", cmDtoAllContentFileType)
                                    values.put("title_file_id", cmDtoAllContentFileId)

                                }
                            }

                            // sqlEscapeString quotes the cmid so it can be embedded in the where
                            // clause, and a null cmid becomes the text null.
                            val whereClause = "cmid=" + DatabaseUtils.sqlEscapeString(details.cmid.toString())
                            val videoActivityDto = applicationUtil.uploadListFromDB("video_activity",
                                    arrayOf("activity_id"), whereClause, context)

                            // Acts as an upsert: an existing row with this cmid is updated, and
                            // otherwise a new row is inserted.
                            if(!videoActivityDto.isNullOrEmpty()) {
                                applicationUtil.updateDataInDB("video_activity", values, context, whereClause, null)
                            } else {
                                applicationUtil.saveDataInDB("video_activity", null, values, context)
                            }
                        }
                        // Any page with items keeps the loop going, so the following page decides
                        // when it stops; e.g. page 1 with 3 items returns false, and page 2 with
                        // no data returns true.
                        done = false
                    }
                }
            }
        }
        return done
    }

    override fun run() {
        try {
            when {
                // With no request parameters or no course id, nothing is fetched and the sync is
                // reported as succeeded.
                inputParameters.isNullOrEmpty() -> done = true
                courseId.isNullOrEmpty() -> done = true
                else -> {
                    while(!done) {
                        done = syncVideoActivities()
                        if(!done) {
                            // running next page
                            ++page
                            // The page counter is advanced before setInput, since
                            // createRequestParams takes the page parameter from this field.
                            setInput()
                        }
                    }
                }
            }
        }catch(ex: Exception) {
            // Any exception, including the status-0 error, ends the loop and leaves done false, so
            // the failure event is fired.
            this.exceptionMessage = ex
            done = false
            ApplicationUtil.loggerInfo(ex)
        }
        val eventManager: SyncEventManager = SyncEventManager.getInstance()
        when(done) {
            true -> {
                logger.info("on page success called on video activity sync")
                eventManager.fireEventWorkerSucceed(this)
            }
            else -> {
                logger.info("on page failed called on video activity sync")
                eventManager.fireEventNetworkFailed(this)
            }
        }
    }

    /**
     * Returns null, because this service hands no parsed result to listeners and stores its data
     * in the database.
     */
    override fun getServiceResponse(): Any? { return null }
}
