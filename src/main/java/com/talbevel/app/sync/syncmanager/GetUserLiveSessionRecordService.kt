/*
 * Downloads a user's live class records and stores them in user_live_class_report, tagged by
 * class_type. An entityId of "zoom" selects local_talbevel_app_get_zoom_data, and any other value
 * selects the msteams function. While httpResponse is null, run() calls fetchFromServer, which
 * keeps the response and fires a network event. Once a response is stored, run() calls
 * saveLiveSessionRecords, which replaces that class type's rows and fires the worker succeeded
 * event. An exception in run() also ends with the worker succeeded event.
 */
package com.talbevel.app.sync.syncmanager

import android.content.ContentValues
import android.database.DatabaseUtils
import app.parser.ResponseParser
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.LoginDTO
import com.talbevel.app.bean.UserLiveClassRecordsData
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil

class GetUserLiveSessionRecordService : SyncBaseActivity(), Runnable {

    var httpResponse: HTTPResponseDTO? = null
    private val vpaidVideoContent = ArrayList<Any>()

    override fun createRequestParams() {
        val nameValuePairs = HashMap<String, String?>()

        // This local value shadows the serviceName field and only shapes the request. The field
        // keeps the zoom function name set in init, and getServiceName and networkSuccessMessage
        // read the field.
        val serviceName = if (entityId.equals("zoom")) {
            "local_talbevel_app_get_zoom_data"
        } else {
            "local_talbevel_app_get_msteams_data"
        }

        nameValuePairs["wsfunction"] = serviceName
        nameValuePairs["wstoken"] = lgnDTO.token
        // userid goes into both the parameter map and the query string.
        nameValuePairs["userid"] = lgnDTO.userid
        nameValuePairs["ws_device_token"] = "" + lgnDTO.localDeviceToken
        nameValuePairs["ws_device_timestamp"] = "" + lgnDTO.timeStamp

        this.serviceURL = (ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php"
                + "?wsfunction=" + serviceName + "&wstoken=" + lgnDTO.token
                + "&ws_device_token=" + lgnDTO.localDeviceToken + "&ws_device_timestamp="
                + lgnDTO.getTimeStamp() + "&userid=" + lgnDTO.userid)

        this.inputParameters = nameValuePairs
    }

    override fun getServiceAuthParams(): LoginDTO {
        return this.lgnDTO
    }

    override fun getServiceName(): String {
        return this.serviceName
    }

    override fun getServiceResponse(): Any {
        // Returns the base-class serviceResponse, not the httpResponse kept by fetchFromServer.
        return this.serviceResponse
    }

    override fun getServiceURL(): String {
        return this.serviceURL
    }

    fun fetchFromServer() {
        val serviceManager = SyncEventManager.getInstance()
        // With no parameters, no request is made and the worker is reported as succeeded straight
        // away.
        if (this.inputParameters == null || inputParameters.isEmpty()) {
            serviceManager.fireEventWorkerSucceed(this)
            return
        }
        this.httpResponse = this.responseFromServer
        if (httpResponse == null) {
            serviceManager.fireEventNetworkFailed(this)
            return
        }
        this.networkSuccessMessage = serviceName + "==" + serviceURL
        serviceManager.fireEventNetworkSucceed(this)
    }

    fun saveLiveSessionRecords() {
        val liveClassRecordsData = ResponseParser.parseResponse(this.httpResponse, UserLiveClassRecordsData::class.java) as UserLiveClassRecordsData?
        if (liveClassRecordsData != null && liveClassRecordsData.status != 0) {
            val classType = if (entityId.equals("zoom")) {
                "zoom"
            } else {
                "msteams"
            }
            DBAdapter.getInstance(this.context)
            val recordDataList = liveClassRecordsData.data
            val applicationUtil = ApplicationUtil.getInstance()
            // All rows of this class type are deleted before the records are checked. A response
            // with nonzero status and a null or empty data list therefore empties that type's
            // rows.
            applicationUtil.deleteRowInTable("user_live_class_report", "where class_type='" + classType + "'", this.context)
            if (recordDataList != null && recordDataList.isNotEmpty()) {
                for (dto in recordDataList) {
                    val courseCv = ContentValues()
                    courseCv.put("training_id", dto.trainingId)
                    courseCv.put("training_name", dto.trainingname)
                    courseCv.put("course_name", dto.courseName)
                    courseCv.put("organizer", dto.organizer)
                    courseCv.put("email", dto.email)
                    courseCv.put("training_start_time", dto.trainingStartTime)
                    courseCv.put("training_end_time", dto.trainingEndTime)
                    courseCv.put("attended_status", dto.attendedStatus)
                    courseCv.put("duration", dto.duration)
                    courseCv.put("total_user_duration", dto.totalUserDuration)
                    courseCv.put("cmid", dto.cmid)
                    courseCv.put("class_type", classType)
                    // sqlEscapeString quotes the training id as an SQL literal. The condition
                    // matches on training_id alone, so an existing row with that id under the
                    // other class type is updated and takes this class_type.
                    val classCondition = "training_id=" + DatabaseUtils.sqlEscapeString(dto.trainingId.toString())
                    val classList = applicationUtil.uploadListFromDB("user_live_class_report", arrayOf("cmid"), classCondition, context)
                    // After the delete, a match can only come from a row of the other class type
                    // or from an earlier record in this list with the same training id. A match is
                    // updated in place, and anything else is inserted.
                    if (classList != null && classList.isNotEmpty()) {
                        applicationUtil.updateDataInDB("user_live_class_report", courseCv, context, classCondition, null)
                    } else {
                        applicationUtil.saveDataInDB("user_live_class_report", null, courseCv, context)
                    }
                }
            }
        }
        SyncEventManager.getInstance().fireEventWorkerSucceed(this)
    }

    override fun setEntityID(entityID: String) {
        this.entityId = entityID
    }

    override fun run() {
        try {
            if (this.httpResponse != null) {
                saveLiveSessionRecords()
            } else {
                fetchFromServer()
            }
        } catch (e: Exception) {
            // An exception during fetch or save fires the same worker succeeded event as a normal
            // save.
            SyncEventManager.getInstance().fireEventWorkerSucceed(this)
        }


    }

    init {
        this.entityClassName = "GetCommunityListService"
        this.serviceName = "local_talbevel_app_get_zoom_data"
        this.isUIThread = true
        initializeLogger()
    }
}
