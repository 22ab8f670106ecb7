/*
 * Coordinates a grade report sync. run starts one detail service for an overall report (entity id
 * "0") and one for each course of the logged-in user, and records each id in valueList as "false".
 * The object subscribes to internal network events in init and executes matching services in
 * startInternalNetworkHit. On each success it writes rows to local tables: course-level grades go
 * to user_course_grade_report for id "0", and activity-level grades go to
 * user_activity_grade_report otherwise. It then marks that id "true". When no entry is "false" it
 * unsubscribes and fires worker succeeded; the first failure of a matching service instead
 * unsubscribes and fires network failed.
 */
package com.talbevel.app.sync.syncmanager

import android.content.ContentValues
import android.database.DatabaseUtils

import bg.devlabs.fullscreenvideoview.AppHelpers

import com.talbevel.app.bean.UserGradeReportListDTO
import com.talbevel.app.bean.ValueDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber
import com.talbevel.app.util.ApplicationUtil

/**
 * Get the details of the user courses grade
 */
class TalbevelUserGradeReportSyncService : SyncBaseActivity(), Runnable, ISyncInternalNetworkSubscriber {
    /**
     * Progress table keyed by entity id: "0" for the overall report plus one key per course id. A
     * value is "false" until that id's response has been stored, then "true". Null before run.
     */
    var valueList: ArrayList<ValueDTO>? = null

    init {
        entityClassName = TalbevelUserGradeReportSyncService::class.java.simpleName
        // This name differs from the one the handlers filter on ("local_talbevel_app_grade_list"),
        // so events about this coordinator itself never pass those filters.
        serviceName = "local_talbevel_app_modified_grade_list"
        // Subscribing at construction lets events from the detail services started in run reach
        // this object; both terminal paths remove the subscription again.
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this)
        initializeLogger()
    }

    override fun startInternalNetworkHit(service: INetworkService) {
        // Every internal service callback reaches this subscriber. Only those named
        // local_talbevel_app_grade_list are handled; the rest are ignored.
        if (service.getServiceName() != null) {
            if (service.getServiceName() == "local_talbevel_app_grade_list") {
                AppHelpers.executeService(service)
            }
        }
    }

    // Synchronized with run(), so a response that comes back while run() is still adding course
    // entries is handled only once valueList holds them all.
    @Synchronized
    override fun internalNetworkSucceed(service: INetworkService) {
        if (service.getServiceName() != null) {
            if (service.getServiceName() == "local_talbevel_app_grade_list") {
                DBAdapter.getInstance(context)
                // The cast assumes every matching service returns a UserGradeReportListDTO;
                // another type would throw here.
                val gradeListDTO = service.getServiceResponse() as UserGradeReportListDTO
                // Entity id "0" is the overall request made in run; its rows are per course and
                // carry no activity fields.
                if (service.getEntityId().equals("0")) {
                    val gradeReportList = gradeListDTO.data
                    val applicationUtil = ApplicationUtil.getInstance()
                    if (gradeReportList != null && !gradeReportList.isEmpty()) {
                        for (gradeReportDTO in gradeReportList) {
                            val values = ContentValues()
                            values.put("course_id", gradeReportDTO.courseId)
                            values.put("course_name", gradeReportDTO.courseName)
                            values.put("grade", gradeReportDTO.grade)
                            values.put("role", gradeReportDTO.role)
                            // Course rows are keyed by course_id alone, and sqlEscapeString quotes
                            // the value, so course 7 gives "course_id='7'".
                            val where = "course_id=" + DatabaseUtils.sqlEscapeString(gradeReportDTO.courseId.toString())
                            val rows = applicationUtil.uploadListFromDB("user_course_grade_report",
                                arrayOf("course_id"), where, context)
                            // Update the row if it already exists, otherwise insert it
                            if (rows != null && !rows.isEmpty()) {
                                applicationUtil.updateDataInDB("user_course_grade_report", values, context, where, null)
                            } else {
                                applicationUtil.saveDataInDB("user_course_grade_report", null, values, context)
                            }
                        }
                    }
                } else {
                    // Per-course response: one row per activity, with range, percentage, feedback,
                    // item type and module, and order.
                    val gradeReportList = gradeListDTO.data
                    val applicationUtil = ApplicationUtil.getInstance()
                    if (gradeReportList != null && !gradeReportList.isEmpty()) {
                        for (gradeReportDTO in gradeReportList) {
                            val values = ContentValues()
                            values.put("course_id", gradeReportDTO.courseId)
                            values.put("course_name", gradeReportDTO.courseName)
                            values.put("grade", gradeReportDTO.grade)
                            values.put("activity", gradeReportDTO.activity)
                            values.put("activity_id", gradeReportDTO.activityId)
                            values.put("range", gradeReportDTO.range)
                            values.put("percentage", gradeReportDTO.percentage)
                            values.put("feedback", gradeReportDTO.feedback)
                            values.put("itemtype", gradeReportDTO.itemType)
                            values.put("itemmodule", gradeReportDTO.itemModule)
                            values.put("role", gradeReportDTO.role)
                            values.put("activity_order", gradeReportDTO.order)
                            // Rows are keyed by course and activity together, for example
                            // "course_id='7' AND activity_id='15'", so the same activity id in two
                            // courses stays in separate rows.
                            val where = "course_id=" + DatabaseUtils.sqlEscapeString(gradeReportDTO.courseId.toString()) +
                                    " AND activity_id=" + DatabaseUtils.sqlEscapeString(gradeReportDTO.activityId.toString())
                            val rows = applicationUtil.uploadListFromDB("user_activity_grade_report",
                                arrayOf("course_id"), where, context)
                            // Update the row if it already exists, otherwise insert it
                            if (rows != null && !rows.isEmpty()) {
                                applicationUtil.updateDataInDB("user_activity_grade_report", values, context, where, null)
                            } else {
                                applicationUtil.saveDataInDB("user_activity_grade_report", null, values, context)
                            }
                        }
                    }
                }
                // Marks the responding id as done. Every entry with that key is set to "true", and
                // an id that is not in the table changes nothing.
                val entityID = service.getEntityId()
                if (valueList != null) {
                    val valueLists = valueList
                    // i follows the loop position so the matching element is updated through
                    // valueList by index.
                    var i = 0
                    for (valueDTO in valueLists!!) {
                        val key = valueList!![i]!!.getKey()
                        if (key == entityID) {
                            valueList!![i]!!.setValue("true")
                        }
                        i++
                    }
                }
                // Any remaining "false" returns early and keeps the subscription alive for the
                // responses still pending. With the overall report plus two courses, the first two
                // successes return here and only the third reaches the events below. A null
                // valueList falls through and finishes at once.
                if (valueList != null) {
                    val valueLists = valueList
                    for (valueDTO in valueLists!!) {
                        if (valueDTO.getValue() == "false") {
                            return
                        }
                    }
                }
                // The subscription is removed before success is fired, so this object stops
                // handling detail-service events once the whole report is stored.
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this@TalbevelUserGradeReportSyncService)
                SyncEventManager.getInstance().fireEventWorkerSucceed(this@TalbevelUserGradeReportSyncService)
            }
        }
    }

    /**
     * One failed matching service ends the whole sync as failed, whatever other responses have
     * already been stored.
     */
    override fun internalNetworkFailed(service: INetworkService) {
        if (service.getServiceName() != null) {
            if (service.getServiceName() == "local_talbevel_app_grade_list") {
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this@TalbevelUserGradeReportSyncService)
                SyncEventManager.getInstance().fireEventNetworkFailed(this@TalbevelUserGradeReportSyncService)
            }
        }
    }

    @Synchronized
    override fun run() {
        // Each run starts a fresh progress table, and the entry for "0" is added before its
        // service is started, so a fast reply finds its key.
        valueList = ArrayList()
        val valueDTO = ValueDTO()
        valueDTO.setKey("0")
        valueDTO.setValue("false")
        valueList!!.add(valueDTO)
        var userDetailForGradeSyncService : INetworkService? = SyncManager.createService(TalbevelUserGradeReportDetailSyncService::class.java)
        if (userDetailForGradeSyncService != null) {
            userDetailForGradeSyncService.setEntityID("0")
            userDetailForGradeSyncService.setContext(context)
            userDetailForGradeSyncService.setInput()
        }
        SyncEventManager.getInstance().fireEventStartInternalNetworkService(userDetailForGradeSyncService)
        // Courses come from local storage for the logged-in user id; a null list means only the
        // overall report is tracked.
        val coursesList = CoursesEntity(context).getCourseList(lgnDTO.getUserid())
        if (coursesList != null) {
            for (coursesDto in coursesList) {
                val entityID = coursesDto.getCourseId()
                val valueDTO = ValueDTO()
                // The course id is both the progress key and the service's entity id, which is how
                // the success handler matches a reply to its entry.
                valueDTO.setKey(entityID)
                valueDTO.setValue("false")
                valueList!!.add(valueDTO)
                val userGradeReportDetailSyncService = AppHelpers.createService(TalbevelUserGradeReportDetailSyncService::class.java)
                if (userGradeReportDetailSyncService != null) {
                    userGradeReportDetailSyncService!!.setEntityID(entityID)
                    userGradeReportDetailSyncService!!.setContext(context)
                    userGradeReportDetailSyncService!!.setInput()
                }
                SyncEventManager.getInstance().fireEventStartInternalNetworkService(userGradeReportDetailSyncService)
            }
        }
    }

    /**
     * The coordinator sends no request of its own, has no response of its own (null) and ignores
     * file progress; the detail services do the network work.
     */
    override fun createRequestParams() {}

    override fun getServiceResponse(): Any? {
        return null
    }

    override fun updateFileProgress(service: INetworkService, showFileDownloadingMSG: Boolean) {

    }
}
