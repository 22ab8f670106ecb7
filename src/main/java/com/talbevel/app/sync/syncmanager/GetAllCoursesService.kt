/*
 * Refreshes the all_courses table from local_talbevel_app_get_courses_list. Each call to run()
 * performs one of two steps, chosen by whether httpResponse is already set. Without a stored
 * response, fetchFromServer sends the request, keeps the response and fires a network succeeded or
 * failed event. With one, saveCoursesToDb parses it, replaces the table's rows and fires the
 * worker succeeded event. An exception in either step fires the worker failed event.
 */
package com.talbevel.app.sync.syncmanager

import android.content.ContentValues
import app.parser.ResponseParser
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.util.ApplicationConstantBase

class GetAllCoursesService : SyncBaseActivity(), Runnable {
    override fun createRequestParams() {
        val nameValuePairs = HashMap<String, String>()
        nameValuePairs["wsfunction"] = "local_talbevel_app_get_courses_list"
        nameValuePairs["wstoken"] = lgnDTO.token
        nameValuePairs["ws_device_token"] = "" + lgnDTO.localDeviceToken
        nameValuePairs["ws_device_timestamp"] = "" + lgnDTO.timeStamp
        // The timestamp is fixed at "0" in both the map and the URL; the device timestamp carries
        // lgnDTO.timeStamp.
        nameValuePairs["timestamp"] = "0"
        serviceURL = (ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php" +
                "?wsfunction=" + "local_talbevel_app_get_courses_list" + "&wstoken=" + lgnDTO.token +
                "&ws_device_token=" + lgnDTO.localDeviceToken + "&ws_device_timestamp="
                + lgnDTO.timeStamp + "&timestamp=0")
        inputParameters = nameValuePairs
    }

    /**
     * Stays null until fetchFromServer stores a server response; once set, the next run() takes
     * the save step instead of fetching again.
     */
    var httpResponse: HTTPResponseDTO? = null
    override fun getServiceResponse(): Any? {
        return httpResponse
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
        networkSuccessMessage = serviceName + "==" + serviceURL
        serviceManager.fireEventNetworkSucceed(this)
    }

    override fun run() {
        try {
            val response = this.httpResponse
            if (response != null) {
                saveCoursesToDb(response)
            } else {
                fetchFromServer()
            }

        } catch (e: Exception) {
            exceptionMessage = e
            SyncEventManager.getInstance().fireEventWorkerFailed(this)
        }
    }

    fun saveCoursesToDb(httpResponse: HTTPResponseDTO) {
        val allCoursesDTO = ResponseParser.parseCourseResponse(httpResponse)
        val courseList = allCoursesDTO.data
        // An empty course list leaves the existing rows untouched. A non-empty one clears the
        // table first and then inserts one row per course, so a response with 3 courses gives one
        // delete followed by 3 inserts.
        if (courseList.isNotEmpty()) {
            applicationUtil.deleteAllInTable("all_courses", context)
            for (i in 0 until allCoursesDTO.data.size) {
                val entityIdArrDTOCourseSerialized = allCoursesDTO.data[i]
                val courseCv = ContentValues()
                courseCv.put("course_id", entityIdArrDTOCourseSerialized.id)
                courseCv.put("modified_time", entityIdArrDTOCourseSerialized.timemodified)
                applicationUtil.saveDataInDB("all_courses", null, courseCv, context)
            }
        }
        // Fires even when the list was empty and nothing was written.
        SyncEventManager.getInstance().fireEventWorkerSucceed(this)
    }

    init {
        this.entityClassName = "GetAllCoursesService"
        this.serviceName = "local_talbevel_app_get_courses_list"
        this.isUIThread = true
        initializeLogger()
    }
}
