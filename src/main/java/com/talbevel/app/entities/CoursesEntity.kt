/*
 * Reads and updates course, enrolment, participant and organization data in the app's local
 * database and turns the rows into DTOs for the UI. Nearly every method builds an SQL string
 * around the current ApplicationUtil.userId and often the current Unix time. It runs the string
 * through ApplicationUtil's selectListFromQuery, which gives rows as positional string lists, or
 * fetchListFromQuery, which gives maps keyed by column name or alias, and copies the cells into
 * beans by index or key. Course lists are enriched per row with CourseEntity completion data,
 * EventsEntity events, LiveClassEntity live classes or an offline check against the shared
 * CourseDownloadManager. The SQL variant often depends on ApplicationConstantBase.BUILD_CONFIG and
 * ApplicationUtil.checkApplicationPackage, and each variant's column order must match the indices
 * read afterwards.
 */
package com.talbevel.app.entities

import android.content.ContentValues
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.bean.CourseListDTOSerialized
import com.talbevel.app.bean.LastReadRecordDTO
import com.talbevel.app.bean.MapleCourseEnrolledDTO
import com.talbevel.app.bean.OrganizerDTO
import com.talbevel.app.bean.ParticipantListDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity
import com.talbevel.app.uilib.TalbevelStudentApplication
import com.talbevel.app.uilib.R
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.Triplet
import logging.ErrorLogger
import app.parser.ResponseParser
import java.io.File
import org.apache.log4j.Logger
import org.json.JSONObject

/**
 * Holds a non-null context and the shared ApplicationUtil instance for its queries. Where a method
 * also takes a Context, that parameter usually runs the query, while package checks, preferences
 * and string resources go through the stored context.
 */
class CoursesEntity(ctx: Context?) {
    // Fragment.context is nullable in Kotlin callers: fall back to the application context.
    private val context: Context = ctx ?: ApplicationUtil.context
    /**
     * Used only to log how many courses contain resources.
     */
    private val printLog: ErrorLogger = ErrorLogger()
    /**
     * Cached singleton used by the instance methods; the companion methods cannot reach this field
     * and call ApplicationUtil.getInstance() themselves.
     */
    private val applicationUtil: ApplicationUtil = ApplicationUtil.getInstance()

    init {Logger.getLogger(TalbevelStudentApplication::class.java!!)}

    companion object {
        /**
         * Looks up one course by server id for the current user, restricted to rows whose
         * update_time is set and earlier than now. Outside package builds with BUILD_CONFIG 1, the
         * enrolment must also have visible_status above 0. Only the first row is used, and with no
         * match the returned DTO is a fresh, unfilled instance rather than null.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun getAllCoursesById(context: Context, courseId: String): CourseListDTO {
            val courseListDTO = CourseListDTO()
            val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
            val query = if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context)) {
                "SELECT c.course_server_id,c.full_name,c.teacher,cu.user_course_enroll_startdate,cu.user_course_enroll_enddate,cu.completion FROM course c JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '" + ApplicationUtil.userId + "') WHERE (c.update_time <'" + currentUnixTime + "' AND c.update_time !='0' and c.course_server_id ='" + courseId + "' and  c.update_time !='0') "
            } else {
                "SELECT c.course_server_id,c.full_name,c.teacher,cu.user_course_enroll_startdate,cu.user_course_enroll_enddate,cu.completion FROM course c JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '" + ApplicationUtil.userId + "') WHERE (c.update_time <'" + currentUnixTime + "' AND c.update_time !='0' and c.course_server_id ='" + courseId + "' and  c.update_time !='0' and cu.visible_status > 0) "
            }
            val arrayList = ApplicationUtil.getInstance().selectListFromQuery(query, context)
            // Cells are read in SELECT order: id, full name, teacher, enrolment start and
            // enrolment end.
            if (arrayList != null && arrayList.size > 0) {
                val arrayList2 = arrayList[0]
                courseListDTO.setCourseId(arrayList2[0])
                courseListDTO.setCourseFullName(arrayList2[1])
                courseListDTO.setTeacher(arrayList2[2])
                courseListDTO.setUserCourseEnrolStartDate(arrayList2[3])
                courseListDTO.setUserCourseEnrolEndDate(arrayList2[4])
                // Completion data is computed by a CourseEntity built for the same course id
                // rather than taken from this query.
                courseListDTO.setCourseData(CourseEntity(arrayList2[0]).getCompletePercentage(arrayList2[0]))
            }
            return courseListDTO
        }

        /**
         * Lists courses that have quiz marks graded today. The distinct course id keeps a course
         * with several graded quizzes from appearing more than once, because the other selected
         * columns come from the same course row.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun getAllRecentQuizCoursesList(context: Context): List<CourseListDTO> {
            val list = ArrayList<CourseListDTO>()
            val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
            // Midnight of today: the date string for the current time plus " 00:00" is parsed back
            // into a timestamp. The window below runs from that midnight to 86400 seconds later,
            // so a midnight of 1000 admits grading_time values from 1000 to 87400.
            val updatedTimestampFromDate = ApplicationUtil.getUpdatedTimestampFromDate(ApplicationUtil.getDateTime(currentUnixTime) + " 00:00")
            // quizzes graded within the current day
            val query = "SELECT distinct(am.course_id) ,c.full_name, c.short_name, c.teacher FROM assignment_marks am JOIN course c ON (am.course_id = c.course_server_id AND c.update_time <'" + currentUnixTime +
                    "' AND c.update_time !='0' and cu.visible_status > 0) JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '" + ApplicationUtil.userId +
                    "') JOIN quiz q ON (am.activity_server_id = q.quiz_server_id)  WHERE(am.grading_time !='0' AND am.grading_time >= '" + updatedTimestampFromDate +
                    "' AND am.grading_time <= '" + (86400L + updatedTimestampFromDate) + "')"
            // Rows are read by position: 0 is the id, 1 the full name, 2 the short name and 3 the
            // teacher, matching the SELECT.
            val arrayList = ApplicationUtil.getInstance().selectListFromQuery(query, context)
            if (arrayList != null && arrayList.size > 0) {
                for (i in arrayList.indices) {
                    val arrayList2 = arrayList[i]
                    val courseListDTO = CourseListDTO()
                    courseListDTO.setCourseId(arrayList2[0])
                    courseListDTO.setCourseShortName(arrayList2[2])
                    courseListDTO.setCourseFullName(arrayList2[1])
                    courseListDTO.setTeacher(arrayList2[3])
                    list.add(courseListDTO)
                }
            }
            return list
        }
    }

    /**
     * Maps rows of the 17-column course layout shared by getCoursesList(context, courseType) and
     * getMetaDataCourseList. Cells 0, 1, 2 and 4 are always set, cell 3 (update_time) is not read,
     * and null cells from 5 onward are skipped so the DTO keeps its defaults. Each row also calls
     * checkCourseOfflineAvailable, which runs another query and refreshes the download manager, so
     * the cost grows with the number of courses. A null or empty input gives an empty list.
     */
    fun addCourseDtoIntoList(arrayList: ArrayList<ArrayList<String>>?): List<CourseListDTO> {
        val list = ArrayList<CourseListDTO>()
        if (arrayList != null && arrayList.size > 0) {
            for (i in 0 until arrayList.size) {
                val arrayList1 = arrayList[i]
                val courseListDTO = CourseListDTO()
                courseListDTO.setCourseId(arrayList1[0])
                courseListDTO.setCourseFullName(arrayList1[1])
                courseListDTO.setCourseShortName(arrayList1[2])
                courseListDTO.setCourseSummary(arrayList1[4])
                if (arrayList1[5] != null)
                    courseListDTO.setCourseFormat(arrayList1[5])
                if (arrayList1[6] != null)
                    courseListDTO.setUserRole(arrayList1[6])
                if (arrayList1[7] != null)
                    courseListDTO.setCourseProgress(arrayList1[7])
                if (arrayList1[8] != null)
                    courseListDTO.setImage_url(arrayList1[8])
                if (arrayList1[9] != null)
                    courseListDTO.setCourseStartDate(arrayList1[9])
                if (arrayList1[10] != null)
                    courseListDTO.setEventcategoryname(arrayList1[10])
                if (arrayList1[11] != null)
                    courseListDTO.setCourseFormatMetaData(arrayList1[11])
                if (arrayList1[12] != null)
                    courseListDTO.setCourseActivityType(arrayList1[12])
                if (arrayList1[13] != null)
                    courseListDTO.setDisplaySection(arrayList1[13])
                if (arrayList1[14] != null)
                    courseListDTO.setCourseLabel(arrayList1[14])
                if (arrayList1[15] != null)
                    courseListDTO.setTopicContentCount(arrayList1[15])
                if (arrayList1[16] != null)
                    courseListDTO.setCompletionCriteriaRequirement(arrayList1[16])
                // Reads the id just stored in the DTO, so this call must stay after setCourseId.
                courseListDTO.setCourseOfflineAvailable(checkCourseOfflineAvailable(courseListDTO.courseId))
                list.add(courseListDTO)
            }
        }
        return list
    }

    /**
     * Classifies a course's offline state. It returns 2 when the download manager lists the course
     * id. Otherwise it returns 1 when every file of the course's available modules exists in the
     * resource folder, 0 when any of them is absent or has no file name, and -1 when the course
     * has no such files at all. The download list is checked first, so it takes precedence over
     * the file check.
     */
    fun checkCourseOfflineAvailable(courseId: String?): Int {
        // Collects file name, URL and cmid from both resource files and video activities through
        // UNION ALL. Only modules of this course whose cm_availablity is the string 'true' are
        // kept.
        val list = applicationUtil.fetchListFromQuery(("select res.filename,res.fileurl,res.cmid from (select mr.filename,mr.fileurl,mr.cmid from maple_resource mr union all select va.filename,va.file_url,va.cmid from video_activity va) res inner join activities_module am on am.cmid=res.cmid " +
                "where am.cm_availablity='true' and am.course_id='" + courseId + "'"), context)
        val applicationContext = context.applicationContext
        val resourceFolderPath = ApplicationUtil.getResourceFolderPath()
        // reuse or create the shared download manager and point it at this context
        val downloadManager = CourseDownloadManager.instance ?: synchronized(CourseDownloadManager) {
            CourseDownloadManager.instance ?: CourseDownloadManager().also { CourseDownloadManager.instance = it }
        }
        // These three fields are overwritten on every call, so the shared manager uses the latest
        // caller's application context and folder when refreshCourseDownloads runs.
        downloadManager.context = applicationContext
        downloadManager.resourceFolderPath = resourceFolderPath
        downloadManager.applicationUtil = ApplicationUtil.getInstance()
        val downloadCourseList = downloadManager.refreshCourseDownloads()

        if (downloadCourseList.contains(courseId)) {
            return 2
        } else if (list != null && !list!!.isEmpty()) {
            for (stringStringHashMap in list!!) {
                val fileName = stringStringHashMap.get("filename")
                val cmId = stringStringHashMap.get("cmid")
                // A file counts as present only under the name createFileNameWithCmId builds from
                // its file name and cmid. The first absent file returns 0 without checking the
                // rest.
                if (fileName == null || fileName!!.isEmpty() || !File(ApplicationUtil.getResourceFolderPath(), applicationUtil.createFileNameWithCmId(fileName, cmId)).exists()) {
                    return 0
                }
            }
            return 1
        }

        // Reached only when the course is not in the download list and the file query gave null or
        // no rows.
        return -1
    }

    /**
     * Lists participants who share any of the given courses, excluding the current user and anyone
     * whose first name is 'Admin'. Results have one row per participant_server_id, ordered by
     * lower-cased first name. Each entry of arrayList is a row whose index 1 holds a course id,
     * and an empty list drops the course filter so every other participant is returned.
     */
    @Throws(Exception::class)
    fun getAllConferenceParticipantList(context: Context, arrayList: ArrayList<ArrayList<String>>, removeExtraUser: Boolean): List<ParticipantListDTO> {
        val list = ArrayList<ParticipantListDTO>()
        var select = "SELECT p.participant_server_id ,p.first_name, p.last_name, p.role,p.email,p.photo_url , p.organizer_name, p.designation  from participant p "
        var str = ""
        ApplicationUtil.getCurrentUnixTime()
        if ((arrayList as List<Any?>).contains("All") && (arrayList as List<Any?>).contains("1")) {
            arrayList.removeAt(0)
        }
        // participant.course_server_id stores a comma-separated list, so each course id is matched
        // four ways: the whole value, inside, at the end and at the start. For id 7 the patterns
        // are '7', '%,7,%', '%,7' and '7,%', which match '3,7,9', '3,7' and '7,9' but not '17'.
        // The clauses for different ids are joined with OR.
        if (arrayList.size > 0) {
            for (i in 0 until arrayList.size) {
                if (i == arrayList.size - 1) {
                    str = str + " (p.course_server_id = '" + arrayList[i][1] + "' OR  p.course_server_id  LIKE '%," + arrayList[i][1] + ",%'  OR p.course_server_id  LIKE '%," + arrayList[i][1] + "'  OR  p.course_server_id  LIKE '" + arrayList[i][1] + ",%') "
                } else {
                    str = str + " (p.course_server_id = '" + arrayList[i][1] + "' OR  p.course_server_id  LIKE '%," + arrayList[i][1] + ",%'  OR p.course_server_id  LIKE '%," + arrayList[i][1] + "'  OR  p.course_server_id  LIKE '" + arrayList[i][1] + ",%') OR "
                }
            }
        }
        // The OR-joined course clause gets its own parentheses so it stays bound by the preceding
        // AND conditions on user id and name.
        val queryData = select + "  where p.participant_server_id != '" + ApplicationUtil.userId + "' and p.first_name != 'Admin'" + (if (str.isEmpty()) "" else " and (" + str + ")") + "  group by p.participant_server_id  order by  LOWER(p.first_name)"
        val arrayList2 = applicationUtil.selectListFromQuery(queryData, context)
        if (arrayList2 != null && arrayList2!!.size > 0) {
            for (i in arrayList2!!.indices) {
                val arrayList3 = arrayList2!![i]
                val participantListDTO = ParticipantListDTO()
                participantListDTO.setParticipantId(arrayList3[0])
                participantListDTO.setFirstName(arrayList3[1])
                participantListDTO.setLastName(arrayList3[2])
                participantListDTO.setUserType("offline")
                participantListDTO.setEmail(arrayList3[4])
                participantListDTO.setPhotoURL(arrayList3[5])
                participantListDTO.setOrganisation(arrayList3[6])
                participantListDTO.setDesignation(arrayList3[7])
                // role is free text that may name both roles: a participant who is both becomes
                // 'student_teacher', and a role naming neither leaves the DTO role unset.
                if (arrayList3[3].contains("student") && arrayList3[3].contains("teacher")) {
                    participantListDTO.setRole("student_teacher")
                } else if (arrayList3[3].contains("student")) {
                    participantListDTO.setRole("student")
                } else if (arrayList3[3].contains("teacher")) {
                    participantListDTO.setRole("teacher")
                }
                list.add(participantListDTO)
            }
        }
        return list
    }

    /**
     * Returns one page of all_courses ids, highest first, as a comma-separated string; i is the
     * page size and i2 the number of rows skipped. Each id is prefixed with a comma and the first
     * comma is then removed, so ids 9 and 7 give ',9,7' and then '9,7'. No rows give an empty
     * string.
     */
    fun getAllCourseIdFromDB(i: Int, i2: Int): String {
        var str = ""
        val arrayList = applicationUtil.fetchListFromQuery(("select course_id from all_courses ORDER BY course_id DESC LIMIT "
                + i + " OFFSET " + i2), context)
        for (stringStringHashMap in arrayList) {
            str = str + "," + stringStringHashMap.get("course_id")
        }
        return str.replaceFirst(",".toRegex(), "")
    }

    /**
     * Returns [full_name, course_server_id] rows for the current user's courses whose update_time
     * is set and before now, ordered by user_role and then name. Enrolment visibility is not
     * filtered here.
     */
    fun getAllCourses(): ArrayList<ArrayList<String>> {
        val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
        val strBuilder =     StringBuilder("SELECT c.full_name,c.course_server_id from course c JOIN course_user cu ON (cu.course_server_id=c.course_server_id AND cu.user_id='").append( ApplicationUtil.userId).append("') where c.update_time <'").append( currentUnixTime)
        strBuilder.append("' AND c.update_time !='0' order by cu.user_role,c.full_name")
        return applicationUtil.selectListFromQuery(strBuilder.toString(), context)
    }

    /**
     * Builds the completion overview for the current user's visible enrolments. The query selects
     * c.* and cu.*, so the indices read below depend on the physical column order of the course
     * and course_user tables, and adding or reordering table columns shifts them. Each course also
     * gets its completion data and events, which costs further queries per row.
     */
    @Throws(Exception::class)
    fun getAllCoursesCompletionList(): List<CourseListDTO> {
        val list = ArrayList<CourseListDTO>()
        val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
        val stringBuilder = StringBuilder("SELECT c.*, cu.* FROM course c JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '")
                .append(ApplicationUtil.userId).append("') WHERE (c.update_time <'")
        stringBuilder.append(currentUnixTime).append("' AND c.update_time !='0' and cu.visible_status > 0) order by cu.user_role, c.full_name ")

        val arrayList = applicationUtil.selectListFromQuery(stringBuilder.toString(), context)
        if (arrayList != null && arrayList.size > 0) {
            for (i in arrayList.indices) {
                val arrayList2 = arrayList[i]
                val courseListDTO = CourseListDTO()
                courseListDTO.setCourseId(arrayList2[1])
                courseListDTO.setCourseShortName(arrayList2[3])
                courseListDTO.setCourseFullName(arrayList2[2])
                courseListDTO.setTeacher(arrayList2[5])
                courseListDTO.setCompletion(arrayList2[11])
                courseListDTO.setUserCourseEnrolEndDate(arrayList2[14])
                courseListDTO.setUserCourseEnrolStartDate(arrayList2[13])
                var courseListDTO11=CourseEntity(arrayList2[1])

                courseListDTO.setCourseData(courseListDTO11.getCompletePercentage(arrayList2[1]))
                val eventsEntity = EventsEntity()
                val currentUnixTime2 = ApplicationUtil.getCurrentUnixTime()
                // Events are looked up with the same fixed arguments used elsewhere in this class
                // plus the course's full name, so the match is by name rather than by id.
                courseListDTO.setEventList(eventsEntity.loadEventList(2, currentUnixTime2, 0, arrayList2[2]))
                list.add(courseListDTO)
            }
        }
        return list
    }

    /**
     * Returns enrolment start, enrolment end and course id for each of the current user's
     * enrolments whose visible_status is not 0. uploadListFromDB takes the table, the columns and
     * a where clause, and user_id is compared unquoted, as a number.
     */
    fun getAllCoursesEnrollDate(): ArrayList<ArrayList<String>> {
        val strbuilder = StringBuilder()

        val strArr = arrayOf("user_course_enroll_startdate", "user_course_enroll_enddate", "course_server_id")
        strbuilder.append("visible_status != 0 AND user_id = ").append(ApplicationUtil.userId)
        return applicationUtil.uploadListFromDB("course_user", strArr, strbuilder.toString(), context)
    }

    /**
     * Although it takes a plain string, it matches that string against course_server_id among the
     * user's visible enrolments, not against the name. Null or empty input returns null at once,
     * as does a query with no rows.
     */
    fun getAllCoursesIdByName(str: String?): CourseListDTO? {
        if (str != null && !str.isEmpty()) {
            val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
            var sq = StringBuilder("SELECT c.full_name as fullname,c.course_server_id as id,c.image_url,cu.user_role as userRole,c.course_format_type as course_format from course c join course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = '").append( ApplicationUtil.userId).append("' AND cu.visible_status > '0') WHERE (update_time <'")
            sq.append(currentUnixTime).append("' AND update_time !='0' ) and c.course_server_id = '").append( str).append(" 'order by full_name")

            val arrayList = applicationUtil.fetchListFromQuery(sq!!.toString(), context)
            if (arrayList != null && !arrayList.isEmpty()) {
                // JSONObject over the row map gives keys named after the SQL aliases (fullname,
                // id, image_url, userRole, course_format). Gson binds those to CourseListDTO
                // fields of the same serialized names, so renaming an alias changes which field
                // gets filled.
                return Gson().fromJson( JSONObject(arrayList[0]).toString(), CourseListDTO::class.java)
            }
        }
        return null
    }

    /**
     * Joins the ids of the user's visible, already-updated enrolments into a comma-separated
     * string ordered by full name. The trailing comma is cut off, so ids 3 and 5 give '3,5,' and
     * then '3,5'; no rows give an empty string.
     */
    fun getAllCoursesIds(): String{
        val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
        var str = ""
        val sp =     StringBuilder("SELECT c.course_server_id from course c  JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = '")
        sp.append(  ApplicationUtil.userId).append("' AND cu.visible_status > '0') WHERE (update_time <'")
        sp.append( currentUnixTime).append("' AND update_time !='0' ) order by full_name")

        val arrayList = applicationUtil.selectListFromQuery(sp.toString(), context)
        if (arrayList != null && !arrayList.isEmpty()) {
            for (i in arrayList.indices) {
                str = str + arrayList[i][0] + ","
            }
            if (str.length > 0) {
                str = str.substring(0, str.length - 1)
            }
        }
        return str
    }

    /**
     * Builds the main course list. The query depends on BUILD_CONFIG, the package check and
     * isMyCoursesTab; with isMyCoursesTab, enrolments with visible_status 1 and -1 are both
     * included, 1 first. Whatever the variant, its first eight columns are copied by position into
     * the same eight setters, so changing a variant's column order changes which values land in
     * those fields. Each row also loads live classes, completion data and events, so the method
     * issues several queries per course.
     */
    @Throws(Exception::class)
    fun getAllCoursesList(context: Context, isMyCoursesTab: Boolean): List<CourseListDTO> {
        val stringBuilder: StringBuilder
        val liveClassEntity = LiveClassEntity(context)
        // A null, blank or "1" userId is replaced by the one stored in the database before any SQL
        // is built, because every variant below embeds it.
        if (ApplicationUtil.userId == null || ApplicationUtil.userId.trim({ it <= ' ' }).lowercase() == "" || ApplicationUtil.userId == "1") {
            ApplicationUtil.userId = UserEntity().getUserIdFromDB()
        }
        val currentUnixTime = ApplicationUtil.getCurrentUnixTime()

        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            if (ApplicationUtil.checkApplicationPackage(this.context)) {
                stringBuilder = if (isMyCoursesTab) {
                    StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,mct.max_talbevel_amount,mct.fullname from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='")
                            .append(ApplicationUtil.userId)
                            .append("') join talbevel_course_type mct on(mct.shortname=c.course_type and mct.currency=c.course_currency) where c.update_time!='0' and (cu.visible_status='1'  or cu.visible_status='-1') order by cu.visible_status DESC")
                } else {
                    StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,mct.max_talbevel_amount,mct.fullname from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='")
                            .append(ApplicationUtil.userId)
                            .append("') join talbevel_course_type mct on(mct.shortname=c.course_type and mct.currency=c.course_currency) where c.update_time!='0'  order by cu.user_role, c.full_name ")
                }
            } else {
                // The non-package BUILD_CONFIG 1 variant adds cu.is_reprentative as a column and
                // keeps only enrolments with visible_status '1' and update_time before now.
                val builder     =StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,cu.is_reprentative,mct.max_talbevel_amount,mct.fullname from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='")
                builder.append(ApplicationUtil.userId).append("')join talbevel_course_type mct on(mct.shortname=c.course_type and mct.currency=c.course_currency) where c.update_time<'")
                builder.append(currentUnixTime).append("' and cu.visible_status='1' order by cu.user_role, c.full_name ")
                stringBuilder = builder
            }
        } else {
            // The LEFT JOIN on visible topics lets a course without topics still appear, with
            // topicCount 0, because count() ignores the nulls. GROUP BY course_server_id folds the
            // topic rows back into one row per course.
            val sb = StringBuilder(
                    "Select distinct  c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,count(t.course_server_id) AS topicCount FROM course c LEFT JOIN topic t ON (c.course_server_id=t.course_server_id and t.visible=1) LEFT JOIN course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='"
            )
            sb.append(ApplicationUtil.userId).append("') where c.update_time<'").append(currentUnixTime).append("'and cu.visible_status='1' GROUP BY c.course_server_id")
            stringBuilder = sb
        }
        val arrayList: ArrayList<ArrayList<String>>
        arrayList = applicationUtil.selectListFromQuery(stringBuilder.toString(), context)

        val list = ArrayList<CourseListDTO>()
        if (arrayList != null && arrayList.size > 0) {
            for (i in arrayList.indices) {
                val courseListDTO = CourseListDTO()
                // Live classes are fetched from the raw id cell, so this call does not depend on
                // the setters that follow.
                courseListDTO.setLiveClassesData(liveClassEntity.getAllLiveClassesList(arrayList[i][0]))
                val arrayList2 = arrayList[i]
                courseListDTO.setCourseId(arrayList2[0])
                courseListDTO.setCourseFullName(arrayList2[1])
                courseListDTO.setCourseShortName(arrayList2[2])
                courseListDTO.setUserCourseEnrolStartDate(arrayList2[3])
                courseListDTO.setTeacher(arrayList2[4])
                courseListDTO.setCourseSummary(arrayList2[5])
                courseListDTO.setCourseFormatType(arrayList2[6])
                courseListDTO.setNoOfTopic(arrayList2[7])
                var courseEntity=CourseEntity(courseListDTO.getCourseId())
                courseListDTO.setCourseData(courseEntity!!.getCompletePercentage(courseListDTO.getCourseId()))
                val eventsEntity = EventsEntity()
                val currentUnixTime2 = ApplicationUtil.getCurrentUnixTime()
                // Package builds with BUILD_CONFIG 1 get per-course events looked up by id; all
                // other builds get the event list matched by full name.
                if (ApplicationUtil.checkApplicationPackage(this.context)&& ApplicationConstantBase.BUILD_CONFIG==1) {
                    courseListDTO.setEventCourseListBeanArrayList(eventsEntity.loadCourseEvent(courseListDTO.getCourseId(), ApplicationUtil.checkApplicationPackage(this.context)))
                } else {
                    courseListDTO.setEventList(eventsEntity.loadEventList(2, currentUnixTime2, 0, courseListDTO.getCourseFullName()))
                }
                list.add(courseListDTO)
            }
        }
        return list
    }

    /**
     * Applies the same per-course enrichment as getAllCoursesList, but always uses the topic-count
     * query, grouped by course_id rather than course_server_id. The same userId recovery runs
     * first.
     */
    @Throws(Exception::class)
    fun getAllCoursesListProgressGraph(context: Context, isMyCoursesTab: Boolean): List<CourseListDTO> {
        val liveClassEntity = LiveClassEntity(context)
        if (ApplicationUtil.userId == null || ApplicationUtil.userId.trim({ it <= ' ' }).lowercase() == "" || ApplicationUtil.userId == "1") {
            ApplicationUtil.userId = UserEntity().getUserIdFromDB()
        }
        val currentUnixTime = ApplicationUtil.getCurrentUnixTime()

        val strBuilder = StringBuilder("Select distinct  c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,count(t.course_server_id) AS topicCount FROM course c LEFT JOIN topic t ON (c.course_server_id=t.course_server_id and t.visible=1) LEFT JOIN course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).append("') where c.update_time<'" ).append(currentUnixTime)
                .append("'and cu.visible_status='1' GROUP BY c.course_id ")
        val arrayList: ArrayList<ArrayList<String>>
        arrayList = applicationUtil.selectListFromQuery(strBuilder.toString(), context)

        val list = ArrayList<CourseListDTO>()
        if (arrayList != null && arrayList.size > 0) {
            for (i in arrayList.indices) {
                val courseListDTO = CourseListDTO()
                courseListDTO.setLiveClassesData(liveClassEntity.getAllLiveClassesList(arrayList[i][0]))
                val arrayList2 = arrayList[i]
                courseListDTO.setCourseId(arrayList2[0])
                courseListDTO.setCourseFullName(arrayList2[1])
                courseListDTO.setCourseShortName(arrayList2[2])
                courseListDTO.setUserCourseEnrolStartDate(arrayList2[3])
                courseListDTO.setTeacher(arrayList2[4])
                courseListDTO.setCourseSummary(arrayList2[5])
                courseListDTO.setCourseFormatType(arrayList2[6])
                courseListDTO.setNoOfTopic(arrayList2[7])
                if (ApplicationConstantBase.BUILD_CONFIG == 1 && arrayList2.size > (if (ApplicationUtil.checkApplicationPackage(this.context)) 14 else 15)) {
                    courseListDTO.setEnrollmentType(arrayList2[6])
                    courseListDTO.setProgram_name(arrayList2[7])
                    courseListDTO.setCourse_institution(arrayList2[8])
                    courseListDTO.setUserCourseEnrolEndDate(arrayList2[9])
                    courseListDTO.setCourseFee(arrayList2[10])
                    courseListDTO.setCourseCurrency(arrayList2[11])
                    if (ApplicationUtil.checkApplicationPackage(this.context)) {
                        courseListDTO.setCoursevisible(arrayList2[12])
                        courseListDTO.setCourseCommission(arrayList2[13])
                        courseListDTO.setCourseType(arrayList2[14])
                    } else {
                        courseListDTO.setRepresentativeStatus(Integer.parseInt(arrayList2[13]))
                        courseListDTO.setCourseCommission(arrayList2[14])
                        courseListDTO.setCourseType(arrayList2[15])
                    }
                }
                courseListDTO.setCourseData(CourseEntity(courseListDTO.getCourseId()).
                getCompletePercentage
                (courseListDTO.getCourseId()))
                val eventsEntity = EventsEntity()
                val currentUnixTime2 = ApplicationUtil.getCurrentUnixTime()
                if (ApplicationUtil.checkApplicationPackage(this.context) && ApplicationConstantBase.BUILD_CONFIG == 1) {
                    courseListDTO.setEventCourseListBeanArrayList(eventsEntity.loadCourseEvent(courseListDTO.getCourseId(), ApplicationUtil.checkApplicationPackage(this.context)))
                } else {
                    courseListDTO.setEventList(eventsEntity.loadEventList(2, currentUnixTime2, 0, courseListDTO.getCourseFullName()))
                }
                list.add(courseListDTO)
            }
        }
        return list
    }

    /**
     * Package builds with BUILD_CONFIG 1 get full name, id, organization id and logo URL for every
     * course the user has a course_user row for, with no time filter. Other builds get full name,
     * id and short name of courses with a visible enrolment and a set update_time before now.
     * Callers must read the columns according to the variant they receive.
     */
    fun getAllCoursesName(): ArrayList<ArrayList<String>> {
        val strBuilder: StringBuilder

        val currentUnixTime = ApplicationUtil.getCurrentUnixTime()

        if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context)) {
            strBuilder = StringBuilder("SELECT c.full_name, c.course_server_id,c.organization_id,c.organization_logo_url from course c  JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = '").append( ApplicationUtil.userId).append("')")
        } else {
            strBuilder = StringBuilder("SELECT c.full_name, c.course_server_id, c.short_name from course c  JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.visible_status > '0')  WHERE (update_time <'")
            strBuilder.append( currentUnixTime).append( "' AND update_time !='0' )")
        }
        return applicationUtil!!.selectListFromQuery(strBuilder.toString(), context)
    }

    /**
     * Lists chat partners of user str with their latest message text, its time and an unread
     * notification count, newest conversation first. Rows are maps keyed by the SQL aliases, which
     * ResponseParser maps onto ParticipantListDTO fields, so renaming an alias breaks that
     * mapping. The user themself and participants that isUserSuspendedInCourses flags are left
     * out, and that check costs one more query per participant.
     */
    @Throws(Exception::class)
    fun getAllParticipantList(context: Context, str: String): List<ParticipantListDTO>? {
        val list = ArrayList<ParticipantListDTO>()
        var query = "SELECT p.participant_server_id as id,p.course_server_id as courseid,p.first_name as firstname,p.last_name as lastname,p.photo_url,p.email,p.role," +
                "(SELECT m.fullmessage FROM message_inbox m WHERE  (m.useridfrom = '" + str + "' AND m.useridto = p.participant_server_id  AND is_deleted !='Y' AND is_deleted!='d') OR (m.useridfrom = p.participant_server_id AND m.useridto = '" + str + "'  AND is_deleted !='Y' AND is_deleted!='d') ORDER By m.timecreated DESC LIMIT 1) as last_message," +
                "(SELECT m.timecreated FROM message_inbox m WHERE  (m.useridfrom = '" + str + "' AND m.useridto = p.participant_server_id) OR (m.useridfrom = p.participant_server_id AND m.useridto = '" + str + "') ORDER By m.timecreated DESC LIMIT 1) as msgtimecreated," +
                "(select count(nm.user_from_id) from notification_message nm where nm.read_status = '0' AND nm.user_from_id = p.participant_server_id) as unread_count"+
                " FROM participant p order by msgtimecreated DESC"

        val arrayList = applicationUtil!!.fetchListFromQuery(query, context)
        if (arrayList != null && !arrayList.isEmpty()) {
            for (hashMap in arrayList) {
                val participantListDTO = ResponseParser.getInstance().toObject(hashMap, ParticipantListDTO::class.java) as ParticipantListDTO

                val isUserSuspended = this.isUserSuspendedInCourses(context, str, participantListDTO.courseId)

                // Every row must carry a non-null id alias, because participantId!! throws
                // otherwise.
                if (!participantListDTO.participantId!!.equals(str) && !isUserSuspended) {
                    list.add(participantListDTO)
                }
            }
        } else {
            return list
        }
        return list
    }

    /**
     * Lists teachers of courses linked through course_user, together with the last message
     * exchanged with each, sorted by first name ignoring case. The join wraps both sides in commas
     * so a comma-separated course list matches a single id exactly: for '3,8' the text ',3,8,' is
     * LIKE '%,8,%' but not LIKE '%,18,%'. The rows are then filtered against the enrolled courses
     * stored in user_setting for userId.
     */
    fun getAllParticipantParent(context: Context, userId: String): List<ParticipantListDTO>? {
        val list = ArrayList<ParticipantListDTO>()
        // The CASE wrappers turn the absence of a message into an empty string. Each scalar
        // subquery is ordered by timecreated descending and yields its first row, which is the
        // newest message.
        val query = "SELECT distinct p.id,p.course_server_id,p.first_name,p.last_name,p.email,p.role," +
                "(case when (select m.fullmessage from message_inbox m where ( p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto ) and m.is_deleted !='d' order by m.timecreated desc) is null then '' " +
                "else (select m.fullmessage from message_inbox m where ( p.participant_server_id=m.useridfrom or p.participant_server_id=m.useridto) and m.is_deleted !='d' order by m.timecreated desc) end " +
                ") lastmessage, " +
                "(case when (select m.timecreated from message_inbox m where ( p.participant_server_id=m.useridfrom or p.participant_server_id=m.useridto ) and m.is_deleted !='d' order by m.timecreated desc) is null then '' " +
                "else (select m.timecreated from message_inbox m where (p.participant_server_id=m.useridfrom or p.participant_server_id=m.useridto) and m.is_deleted !='d' order by m.timecreated desc) end " +
                ") lastmessagetime " +
                "FROM participant p " +
                "inner join course_user cu on (','  || p.course_server_id || ',' like '%,' || cast(cu.course_server_id as nvarchar(20)) || ',%') WHERE p.role LIKE '%teacher%' ORDER BY p.first_name COLLATE NOCASE ASC"

         Log.d("queryResult",query)
        val arrayList = applicationUtil!!.selectListFromQuery(query, context)
        if (arrayList != null && arrayList.size > 0) {
            for (i in arrayList.indices) {
                val participantListDTO = ParticipantListDTO()
                participantListDTO.setCourseId(arrayList[i][1])
                participantListDTO.setParticipantId(arrayList[i][0])
                participantListDTO.setFirstName(arrayList[i][2])
                participantListDTO.setLastName(arrayList[i][3])
                participantListDTO.setEmail(arrayList[i][4])
                participantListDTO.setUserType("offline")
                // A role naming both student and teacher is treated as plain 'teacher' here,
                // unlike the 'student_teacher' value that getAllConferenceParticipantList
                // produces.
                if (arrayList[i][5].contains("student") && arrayList[i][5].contains("teacher")) {
                    participantListDTO.setRole("teacher")
                } else if (arrayList[i][5].contains("student")) {
                    participantListDTO.setRole("student")
                } else if (arrayList[i][5].contains("teacher")) {
                    participantListDTO.setRole("teacher")
                }
                // Non-empty message text is run through the link-message parser with both flags
                // false to get styled text; otherwise an empty SpannableStringBuilder keeps
                // fullmessage non-null.
                if (arrayList[i][6] != null && !arrayList[i][6].equals("")) {
                    participantListDTO.setFullmessage(`TalbevelParseLinkMessageActivity`(context).ParseReferenceLinkMessage(
                            arrayList[i][6], false, false))
                } else {
                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append("")
                    participantListDTO.setFullmessage(spannableStringBuilder)
                }
                participantListDTO.setMsgtype(arrayList[i][6])
                participantListDTO.setMsgtimecreated(arrayList[i][7])

                // only keep teachers of courses the user is enrolled in
                var found = false
                // The enrolled-course JSON is read and parsed again for every participant row. It
                // must exist for userId, since filters!! and getCourses()!! throw on null.
                val filters =     this.getEnrolledCourseOfUserFromUserSetting(userId)
                for (mapleCourseEnrolledDTO in filters!!) {
                    for (courseDetailDTO in mapleCourseEnrolledDTO.getCourses()!!) {
                        // The participant's course list is split on commas and each piece is
                        // trimmed, so '3, 8' still matches enrolled course 8. Once any course
                        // matches, found stays true.
                        if (participantListDTO.getCourseId()!!.split(",").map { it.trim() }.contains(courseDetailDTO.getId()!!.toString())) {
                            found = true
                        }
                    }
                }
                if (found && participantListDTO.getRole().contains("teacher")) {
                    list.add(participantListDTO)
                }
            }
        }
        return list
    }

    /**
     * Lists sessions, which are course rows, for the current user. In builds other than
     * BUILD_CONFIG 1, forDashboardPage limits the list to subscribed enrolments and both variants
     * order by enrolment start date. BUILD_CONFIG 1 variants ignore forDashboardPage, and
     * isMyCoursesTab applies only in package builds.
     */
    @Throws(Exception::class)
    fun getAllSessionList(context: Context, isMyCoursesTab: Boolean, forDashboardPage: Boolean): List<CourseListDTO> {

        if (ApplicationUtil.userId == null || ApplicationUtil.userId.trim({ it <= ' ' }).lowercase() == "" || ApplicationUtil.userId == "1") {
            ApplicationUtil.userId = UserEntity().getUserIdFromDB()
        }
        ApplicationUtil.getCurrentUnixTime()

        val strBuilder: StringBuilder = if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            if (ApplicationUtil.checkApplicationPackage(this.context)) {
                if (isMyCoursesTab) {
                     StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,mct.max_talbevel_amount,mct.fullname from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).append("') join talbevel_course_type mct on(mct.shortname=c.course_type and mct.currency=c.course_currency) where c.update_time!='0' and (cu.visible_status='1'  or cu.visible_status='-1') order by cu.visible_status DESC")
                } else {
                     StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,mct.max_talbevel_amount,mct.fullname from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).append("') join talbevel_course_type mct on(mct.shortname=c.course_type and mct.currency=c.course_currency) where c.update_time!='0'  order by cu.user_role, c.full_name ")
                }
            } else {
                 StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,cu.is_reprentative,mct.max_talbevel_amount,mct.fullname from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).append("')join talbevel_course_type mct on(mct.shortname=c.course_type and mct.currency=c.course_currency) where cu.visible_status='1' order by cu.user_role, c.full_name ")

            }
        } else {
            if (forDashboardPage) {
                StringBuilder("Select c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed , cu.hall_name from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).append("')  where  cu.visible_status!='0'and cu.is_subscribed = '1' order by cu.user_course_enroll_startdate ")
            } else {
                StringBuilder("Select c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed , cu.hall_name from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).append("')  where  cu.visible_status!='0' order by cu.user_course_enroll_startdate  ")
            }

        }
        val arrayList = ArrayList<CourseListDTO>()
        val arrayList2 = applicationUtil!!.selectListFromQuery(strBuilder.toString(), context)
        if (arrayList2 != null && arrayList2.size > 0) {
            for (arrayList3 in arrayList2) {
                val sessionListDTO = CourseListDTO()
                sessionListDTO.setCourseId(arrayList3[0])
                sessionListDTO.setCourseFullName(arrayList3[1])
                sessionListDTO.setCourseShortName(arrayList3[2])
                sessionListDTO.setUserCourseEnrolStartDate(arrayList3[3])
                sessionListDTO.setTeacher(arrayList3[4])
                sessionListDTO.setCourseSummary(arrayList3[5])
                sessionListDTO.setCourseFormatType(arrayList3[6])
                // In BUILD_CONFIG 1 queries, column 7 is course_program_name rather than a
                // category number, so it is parsed as an integer only in other builds. There a
                // non-numeric value would throw NumberFormatException.
                if (arrayList3[7] != null && ApplicationConstantBase.BUILD_CONFIG != 1)
                    sessionListDTO.setCourseCategoryId(java.lang.Integer.parseInt(arrayList3[7]))
                if (arrayList3[8] != null)
                    sessionListDTO.setCourseCategoryName(arrayList3[8])
                if (arrayList3[9] != null)
                    sessionListDTO.setSponsers(arrayList3[9])
                if (arrayList3[10] != null)
                    sessionListDTO.setImage_url(arrayList3[10])
                sessionListDTO.setUserCourseEnrolEndDate(arrayList3[11])
                sessionListDTO.setIsSubscribed(arrayList3[12])
                sessionListDTO.setHallName(arrayList3[13])
                sessionListDTO.setConferenceName("Testing Cohort")

                // BUILD_CONFIG 1 rows have 15 columns in package builds and 16 otherwise, with
                // is_reprentative at index 13 in the latter. This block overwrites several fields
                // set above with those layouts' values, and the non-package branch parses
                // is_reprentative as an integer.
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    sessionListDTO.setEnrollmentType(arrayList3[6])
                    sessionListDTO.setProgram_name(arrayList3[7])
                    sessionListDTO.setCourse_institution(arrayList3[8])
                    sessionListDTO.setUserCourseEnrolEndDate(arrayList3[9])
                    sessionListDTO.setCourseFee(arrayList3[10])
                    sessionListDTO.setCourseCurrency(arrayList3[11])
                    if (ApplicationUtil.checkApplicationPackage(this.context)) {
                        sessionListDTO.setCoursevisible(arrayList3[12])
                        sessionListDTO.setCourseCommission(arrayList3[13])
                        sessionListDTO.setCourseType(arrayList3[14])
                    } else {
                        sessionListDTO.setRepresentativeStatus(Integer.parseInt(arrayList3[13]))
                        sessionListDTO.setCourseCommission(arrayList3[14])
                        sessionListDTO.setCourseType(arrayList3[15])
                    }
                }

                arrayList.add(sessionListDTO)
            }
        }
        return arrayList
    }


    fun getConfernceBanner(): ArrayList<ArrayList<String>> {
        return applicationUtil!!.selectListFromQuery("SELECT banner from conference", context)
    }

    /**
     * Returns the ids of courses enrolled by the member user in parent apps, or by the current
     * user otherwise. Package builds with BUILD_CONFIG 1 also require is_sync other than '0', and
     * non-package BUILD_CONFIG 1 builds add a condition on course_enrollment_type and course_fee
     * instead. Other builds return every enrolled course id.
     */
    fun getCourseAsPerEnrollment(): ArrayList<ArrayList<String>> {
        val memberUserId = if (ApplicationUtil.isParentApp()) {
            ApplicationUtil.memberUserId
        } else {
            ApplicationUtil.userId
        }
        if (ApplicationUtil.checkApplicationPackage(context)) {
            val strBuilder: StringBuilder = if (ApplicationConstantBase.BUILD_CONFIG != 1) {
                StringBuilder("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '").append( memberUserId).append("'")
            } else {
                StringBuilder("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '").append( memberUserId).append("' and c.is_sync != '0'")
            }
            return applicationUtil!!.selectListFromQuery(strBuilder.toString(), context)
        }
        val strBuilder: StringBuilder = if (ApplicationConstantBase.BUILD_CONFIG != 1) {
            StringBuilder("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '").append( memberUserId).append("'")
        } else {
            StringBuilder("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '").append( memberUserId).append("' and  ((c.course_enrollment_type = 'paid') || (c.course_fee = 0))")
        }

        return applicationUtil!!.selectListFromQuery(strBuilder.toString(), context)
    }

    /**
     * Reads the enrolled_courses cell from the user's user_setting row and splits it on commas.
     * Trailing empty pieces are dropped, so '3,5,' gives [3, 5]. No row, or a null or empty cell,
     * returns null.
     */
    fun getCourseAsPerEnrollmentParent(): Array<String>? {
        val query = "Select enrolled_courses from user_setting where user_id='" + ApplicationUtil.userId + "'"
        val arrayList = applicationUtil!!.selectListFromQuery(query, context)
        if (!arrayList.isNullOrEmpty() && arrayList[0] != null) {
            Log.d("queryResult", arrayList[0][0])
            val courses = arrayList[0][0]
            return if (courses != null && !courses!!.isEmpty()) {
                courses.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            } else
                null
        }
        return null
    }

    /**
     * Returns the first value of the named column for one course, or an empty string when the
     * course is not stored. column is inserted into the SQL as written, so it must be a valid
     * column name of course.
     */
    fun getCourseColumnData(courseId: String?, column: String): String {
        val arrayList = applicationUtil!!.selectListFromQuery("select " + column + " from course where course_server_id = '" + courseId + "'", context)
        return if (arrayList == null || arrayList.isEmpty()) "" else arrayList[0][0]
    }

    /**
     * Groups a course's completion criteria by criteriagroup. The first row of each group creates
     * its DTO and fixes its aggregation, and every row, including that first one, adds a value
     * model. Rows in groups A, A and B give two DTOs holding two values and one value. The result
     * follows HashMap iteration order rather than query order, and courseId goes into the WHERE
     * clause unquoted, so it must be numeric text.
     */
    fun getCourseCompletionList(courseId: String): ArrayList<CourseCompletionCriteriaDTO> {
        var completionCriteriaValueModel: CourseCompletionCriteriaDTO.CompletionCriteriaValueModel
        val list = ArrayList<CourseCompletionCriteriaDTO>()
        val arrayList = this.applicationUtil!!.fetchListFromQuery(
                "SELECT cc.criteriagroup, cc.type, cc.aggregation, cc.name, cc.modname, cc.completion_criteria_id, cc.course_id,am.cm_course_visibility,am.cm_availablity,am.cm_availablity_msg,mr.filename,c.completion_criteria_requirement FROM completion_criteria cc LEFT JOIN ACTIVITIES_MODULE am ON am.cmid = cc.completion_criteria_id Left JOIN maple_resource mr ON CC.completion_criteria_id = mr.cmid LEFT JOIN course c ON cc.course_id = c.course_server_id WHERE cc.course_id="
                        + courseId, this.context)
        val hashMap = HashMap<String?, CourseCompletionCriteriaDTO>()
        for (hashMap2 in arrayList) {
            val str = hashMap2["criteriagroup"]
             if (!hashMap.containsKey(str)) {
                val completionCriteriaDTO = CourseCompletionCriteriaDTO()
                completionCriteriaDTO.criteriagroup = str
                completionCriteriaDTO.aggregation = hashMap2["aggregation"]
                completionCriteriaDTO.value = ArrayList()
                hashMap.put(str, completionCriteriaDTO)
            }
            val value = hashMap[str]!!.value
                completionCriteriaValueModel = CourseCompletionCriteriaDTO.CompletionCriteriaValueModel()
                completionCriteriaValueModel.name = hashMap2["name"]
                completionCriteriaValueModel.modname = hashMap2["modname"]
                completionCriteriaValueModel.completionCriteriaId = hashMap2["completion_criteria_id"]
                completionCriteriaValueModel.criteriagroup = hashMap2["criteriagroup"]
                completionCriteriaValueModel.type = hashMap2["type"]
                completionCriteriaValueModel.courseId = hashMap2["course_id"]
                // parseBoolean is true only for 'true' in any letter case, so a null from a LEFT
                // JOIN without a matching module gives false.
                completionCriteriaValueModel.cmAvail = java.lang.Boolean.parseBoolean(hashMap2["cm_availablity"])
                completionCriteriaValueModel.cmCourseAvail = java.lang.Boolean.parseBoolean(hashMap2["cm_course_visibility"])
                completionCriteriaValueModel.cmAvailMessage = hashMap2["cm_availablity_msg"]
                completionCriteriaValueModel.fileName = hashMap2["filename"]
                value!!.add(completionCriteriaValueModel)
             }
        list.addAll(hashMap.values)
        return list

    }

    /**
     * Parses the course's course_end_date as a Long. The course must exist with a numeric end
     * date, since an empty result or a non-numeric cell throws.
     */
    fun getCourseEndDate(courseId: String?): Long {
        return java.lang.Long.parseLong(applicationUtil!!.selectListFromQuery("Select  course_end_date FROM course where course_server_id= '" + courseId + "'", context)[0][0])
    }

    /**
     * Reads course_format_type for one course through DBAdapter's static column lookup and returns
     * an empty string when the lookup yields null.
     */
    fun getCourseFormatType(courseId: String): String {
        val dBAdapterInstance = DBAdapter.getInstance(context)
        val strArr = arrayOf("course_format_type")
        val str = "course_server_id='$courseId' "
        return DBAdapter.getColumnValue("course", str, strArr) ?: ""
    }

    /**
     * Returns the distinct ids of courses with at least one resource file linked through
     * activities_module, and logs how many there are. With no such course it returns null rather
     * than an empty list.
     */
    fun getCourseIdContainResource(): List<String>? {
        var arrayList: List<String>?
        val arrayList2 = applicationUtil!!.selectListFromQuery("select distinct am.course_id from maple_resource mr inner join activities_module am on mr.cmid=am.cmid", context)
        if (arrayList2 == null || arrayList2!!.isEmpty()) {
            arrayList = null
        } else {
            arrayList = arrayList2!!.map { it[0] }
            printLog.log("Total_Resource_Course", arrayList!!.size.toString() + "")
        }
        return arrayList
    }

    /**
     * Lists the courses the given user is enrolled in. ResponseParser maps the aliases fullname,
     * id and shortname onto CourseListDTO, and no rows give null rather than an empty list.
     */
    fun getCourseList(str: String): List<CourseListDTO>? {
        var arrayList: MutableList<CourseListDTO>?
        val query = "select c.full_name as fullname,c.course_server_id as id,c.short_name as shortname from course c inner join course_user cu on (cu.course_server_id=c.course_server_id) where cu.user_id='" +
                str + "'"
        val arrayList2 = applicationUtil!!.fetchListFromQuery(query, context)
        if (arrayList2 == null || arrayList2!!.isEmpty()) {
            arrayList = null
        } else {
            arrayList = ArrayList()
            for (hashMap in arrayList2!!) {
                arrayList!!.add(ResponseParser.getInstance().toObject(hashMap, CourseListDTO::class.java) as CourseListDTO)
            }
        }

        return arrayList
    }

    /**
     * Full name of one course, or an empty string when the course is not stored.
     */
    fun getCourseName(str: String): String {
        val arrayList = applicationUtil!!.selectListFromQuery("select full_name from course where course_server_id = '" + str + "'", context)
        return if (arrayList == null || arrayList.isEmpty()) "" else arrayList[0][0]
    }

    /**
     * Course id and enrolment start date for each of the current user's enrolments, with no
     * visibility or time filter.
     */
    fun getCourseParticipant(): ArrayList<ArrayList<String>> {
        val strBuilder: StringBuilder = StringBuilder("Select c.course_server_id,cu.user_course_enroll_startdate from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '").append(ApplicationUtil.userId).append("'")
        return applicationUtil!!.selectListFromQuery(strBuilder.toString(), context)
    }

    /**
     * Progress values of courses that have at least one visible enrolment row.
     */
    fun getCourseProgressList(): ArrayList<ArrayList<String>> {
        return applicationUtil!!.selectListFromQuery("SELECT c.progress from course c  JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.visible_status > '0')", context)
    }

    /**
     * Builds a serializable id and full name for one course, or returns null when the course is
     * absent. The id is parsed as Int, so a non-numeric course_server_id throws, and courseId goes
     * into the SQL unquoted.
     */
    fun getCourseSerialized(courseId: String): CourseListDTOSerialized? {
        var courseListDTOSerialized: CourseListDTOSerialized?
        val arrayList = applicationUtil!!.selectListFromQuery("Select course_server_id, full_name , teacher from course where course_server_id=" + courseId, context)
        if (arrayList == null || arrayList.size <= 0) {
            courseListDTOSerialized = null
        } else {
            courseListDTOSerialized = CourseListDTOSerialized()
            courseListDTOSerialized.setId(Integer.parseInt(arrayList[0][0]))
            courseListDTOSerialized.setFullname(arrayList[0][1])
        }
        return courseListDTOSerialized
    }

    /**
     * Looks up the fullname of the course-type row whose id equals courseId; the result can be
     * null when nothing matches.
     */
    fun getCourseType(courseId: String): String? {
        val dBAdapterInstance = DBAdapter.getInstance(context)
        val strArr = arrayOf("fullname")
        val where = "id='" + courseId + "' "
        return DBAdapter.getColumnValue("talbevel_course_type", where, strArr)
    }

    /**
     * Id, full name and teacher of every stored course, regardless of enrolment.
     */
    fun getCourselistForAttendance(): ArrayList<ArrayList<String>> {
        return applicationUtil!!.selectListFromQuery("Select course_server_id,full_name,teacher from course", context)
    }

    /**
     * Loads one course's detail for the current user. The LEFT JOIN with participant yields one
     * row per participant whose comma-separated course list contains courseId, matched whole, in
     * the middle, at the end or at the start. Each such row becomes its own DTO carrying the same
     * course fields, and a course without participants still yields one row. Only the first DTO
     * receives the moderator found in the loop below.
     */
    @Throws(Exception::class)
    fun getCoursesDetail(context: Context, courseId: String): List<CourseListDTO> {
        val stringBuilder    :StringBuilder
        if (ApplicationUtil.userId == null || ApplicationUtil.userId.trim({ it <= ' ' }).lowercase() == "" || ApplicationUtil.userId == "1") {
            ApplicationUtil.userId = UserEntity().getUserIdFromDB()
        }
        ApplicationUtil.getCurrentUnixTime()
        stringBuilder = StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed,c.course_teacher_id,cu.hall_name,p.role,p.first_name,p.last_name,p.course_server_id,p.participant_server_id from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='")
        stringBuilder.append(ApplicationUtil.userId).append("') left join participant p on (p.course_server_id = '").append(courseId).append("' OR p.course_server_id LIKE '%,")
        stringBuilder.append(courseId).append(",%' OR p.course_server_id LIKE '%,").append(courseId).append("' OR p.course_server_id LIKE '").append(courseId).append(",%') where c.course_server_id ='").append(courseId).append("' and cu.visible_status!='0' order by cu.user_role,c.full_name ")

        val arrayList = ArrayList<CourseListDTO>()
        val courseDetails = this.applicationUtil!!.selectListFromQuery(stringBuilder.toString(), context)

        if (courseDetails != null && courseDetails.size > 0) {
            for (arrayList2 in courseDetails) {
                val sessionListDTO = CourseListDTO()
                sessionListDTO.setCourseId(arrayList2[0])
                sessionListDTO.setCourseFullName(arrayList2[1])
                sessionListDTO.setCourseShortName(arrayList2[2])
                sessionListDTO.setUserCourseEnrolStartDate(arrayList2[3])
                sessionListDTO.setTeacher(arrayList2[4])
                sessionListDTO.setCourseSummary(arrayList2[5])
                sessionListDTO.setCourseFormatType(arrayList2[6])
                // event_category must be a non-null number on every row, because it is parsed
                // without a check.
                sessionListDTO.setCourseCategoryId(Integer.parseInt(arrayList2[7]))
                sessionListDTO.setCourseCategoryName(arrayList2[8])
                sessionListDTO.setSponsers(arrayList2[9])
                sessionListDTO.setImage_url(arrayList2[10])
                sessionListDTO.setUserCourseEnrolEndDate(arrayList2[11])
                sessionListDTO.setIsSubscribed(arrayList2[12])
                sessionListDTO.setCourseTeacherId(arrayList2[13])
                sessionListDTO.setHallName(arrayList2[14])
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    sessionListDTO.setEnrollmentType(arrayList2[6])
                    sessionListDTO.setProgram_name(arrayList2[7])
                    sessionListDTO.setCourse_institution(arrayList2[8])
                    sessionListDTO.setUserCourseEnrolEndDate(arrayList2[9])
                    sessionListDTO.setCourseFee(arrayList2[10])
                    sessionListDTO.setCourseCurrency(arrayList2[11])
                    if (ApplicationUtil.checkApplicationPackage(this.context)) {
                        sessionListDTO.setCoursevisible(arrayList2[12])
                        sessionListDTO.setCourseCommission(arrayList2[13])
                        sessionListDTO.setCourseType(arrayList2[14])
                    } else {
                        sessionListDTO.setRepresentativeStatus(Integer.parseInt(arrayList2[13]))
                        sessionListDTO.setCourseCommission(arrayList2[14])
                        sessionListDTO.setCourseType(arrayList2[15])
                    }
                }
                arrayList.add(sessionListDTO)
            }
            // the moderator is the participant listed as teacher for this course
            val courseListDTO = arrayList[0]
            for (i in courseDetails.indices) {
                // p.course_server_id and p.role are parallel comma lists, so the role at the same
                // position as courseId is that participant's role in this course. For courses
                // '4,9' with roles 'student,teacher' and courseId 9, position 1 gives 'teacher'.
                // The scan stops at the first matching position, a later teacher row overwrites an
                // earlier one, and the role list must reach that position.
                if (courseDetails[i][18] != null && courseDetails[i][15] != null) {
                    val split1 = courseDetails[i][18].split(",").dropLastWhile { it.isEmpty() }
                    val split3 = courseDetails[i][15].split(",").dropLastWhile { it.isEmpty() }
                    for (i2 in split1.indices) {
                        if (split1[i2].trim { it <= ' ' }.equals(courseId, ignoreCase = true)) {
                            if (split3[i2].equals("teacher", ignoreCase = true)) {
                                courseListDTO.setUserRole(split3[i2])
                                courseListDTO.setModeratorName(courseDetails[i][16] + " " + courseDetails[i][17])
                                courseListDTO.setModeratorId(courseDetails[i][19])
                            }
                            break
                        }
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Lists the user's visible, unsuspended courses, filtered by the package filter and by
     * courseType. The filter comes from the 'package_filter' preference, or from the
     * 'packagefilter' user setting when 'filter_enable' is on and the preference is empty.
     * 'package_only' keeps courses of format 'package', 'package_other' drops courses whose
     * enrol_method is 'meta', and any other value applies neither.
     */
    @Throws(Exception::class)
    fun getCoursesList(context: Context?, courseType: String): List<CourseListDTO> {
        var canAddToSelect = ""
        val preferences = this.context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
        var filterValue = preferences.getString("package_filter", "")
        val filterEnable = preferences.getBoolean("filter_enable", false)

        // The user setting replaces the preference only while 'filter_enable' is true. filterValue
        // must end up non-null, because of the !! below.
        if (filterEnable && (filterValue == null || (filterValue != null && filterValue!!.isEmpty()))) {
            val userEntity = UserEntity(this.context)
            val userSetting = userEntity.getUserSettings("packagefilter",  ApplicationUtil.userId)
            filterValue = userSetting

        }

        // Same userId recovery as in the other list builders. It runs after the settings lookup,
        // so that lookup uses userId as it was before.
        if (ApplicationUtil.userId == null || ApplicationUtil.userId.trim({ it <= ' ' }).lowercase() == "" || ApplicationUtil.userId == "1") {
            ApplicationUtil.userId = UserEntity().getUserIdFromDB()
        }

        ApplicationUtil.getCurrentUnixTime()
        var sb:StringBuilder
        sb = if (filterValue!!.equals("package_only")) {
            StringBuilder(
                 "Select distinct c.course_server_id,c.full_name,c.short_name,c.update_time,c.course_summary,c.course_format_type,cu.user_role,c.progress,c.image_url,c.enrol_start,c.event_category_name,c.course_format_metadata,c.course_activity_type,c.display_section,(select actvity_type from notification_message nm where course_id=c.course_server_id and read_status='0' and notification_name in ('notify_enrolment','notify_course') order by modified_time DESC LIMIT 1) as course_label,(Select count(topicid) from maple_topic mt where mt.courseid = c.course_server_id) as topicContentCount,c.completion_criteria_requirement from course c join course_user cu on (cu.course_server_id=c.course_server_id) where cu.visible_status='1' and cu.course_suspended='0' and c.course_format_type = 'package'"
            )
        } else if (filterValue.equals("package_other")) {
            StringBuilder(
                     "Select distinct c.course_server_id,c.full_name,c.short_name,c.update_time,c.course_summary,c.course_format_type,cu.user_role,c.progress,c.image_url,c.enrol_start,c.event_category_name,c.course_format_metadata,c.course_activity_type,c.display_section,(select actvity_type from notification_message nm where course_id=c.course_server_id and read_status='0' and notification_name in ('notify_enrolment','notify_course') order by modified_time DESC LIMIT 1) as course_label,(Select count(topicid) from maple_topic mt where mt.courseid = c.course_server_id) as topicContentCount,c.completion_criteria_requirement from course c join course_user cu on (cu.course_server_id=c.course_server_id) where cu.visible_status='1' and cu.course_suspended='0' and c.enrol_method != 'meta'"
            )
        } else {
             StringBuilder("Select distinct c.course_server_id,c.full_name,c.short_name,c.update_time,c.course_summary,c.course_format_type,cu.user_role,c.progress,c.image_url,c.enrol_start,c.event_category_name,c.course_format_metadata,c.course_activity_type,c.display_section,(select actvity_type from notification_message nm where course_id=c.course_server_id and read_status='0' and notification_name in ('notify_enrolment','notify_course') order by modified_time DESC LIMIT 1) as course_label,(Select count(topicid) from maple_topic mt where mt.courseid = c.course_server_id) as topicContentCount,c.completion_criteria_requirement from course c join course_user cu on (cu.course_server_id=c.course_server_id) where cu.visible_status='1' and cu.course_suspended='0'")
        }

        // Progress is stored as percentage text, so the states are picked by string comparison.
        // 'completed' needs '100%', 'notstarted' takes '0%' or a bare '%', and 'inprogress' takes
        // any other value; each state also limits the list to student roles. Any other courseType
        // adds no condition.
        if (courseType.equals("completed")) {
            canAddToSelect = " and cu.user_role='student' and c.progress=='100%'"
        } else if (courseType.equals("inprogress")) {
            canAddToSelect = " and cu.user_role='student' and c.progress != '%' and c.progress !='0%' and c.progress!='100%'"
        } else if (courseType.equals("notstarted")) {
            canAddToSelect = " and cu.user_role='student' and (c.progress =='0%' or c.progress == '%')"
        }

        // Latest enrolment start comes first. The rows follow the 17-column layout that
        // addCourseDtoIntoList reads.
        sb.append(canAddToSelect).append(" ORDER BY c.enrol_start DESC")

        // When the context argument is null, the stored context runs the query.
        return addCourseDtoIntoList(applicationUtil!!.selectListFromQuery(sb.toString(), context ?: this.context))

    }


    /**
     * Comma-joined distinct ids of courses whose own user_id column (c.user_id) equals userid,
     * restricted by the join to courses with course_user rows. The trailing comma is removed, so a
     * single id 5 comes back as '5'; no rows give an empty string.
     */
    @Throws(Exception::class)
    fun getCoursesListId(context: Context, userid: String): String {
        val arrayList = applicationUtil!!.selectListFromQuery("Select distinct c.course_server_id from course c inner join course_user cu on c.course_server_id=cu.course_server_id where c.user_id='" + userid + "'", context)
        var str = ""
        if (arrayList != null && arrayList!!.size > 0) {
            for (i in arrayList!!.indices) {
                str = str + arrayList!![i][0] + ","
            }
            if (str!!.length > 1) {
                str = str!!.substring(0, str!!.length - 1)
            }
        }
        return str
    }

    /**
     * Produces the same comma-joined form as getCoursesListId but reads only the course table,
     * without the join; deleteCharAt removes the trailing comma.
     */
    @Throws(Exception::class)
    fun getCoursesListIdOfUser(context: Context, userId: String): String {

        val query = "Select distinct course_server_id from course WHERE user_id = '" + userId + "'"
        val arrayList = applicationUtil!!.selectListFromQuery(query, context)
        val strBuilder = StringBuilder()
        if (arrayList != null && arrayList!!.size > 0) {
            for (i in arrayList!!.indices) {
                strBuilder.append(arrayList!![i][0]).append(",")
            }

            if (strBuilder.length > 1) {
                strBuilder.deleteCharAt(strBuilder.length - 1)
            }
        }

        return strBuilder.toString()
    }

    /**
     * Parses the user's enrolled_courses cell as a JSON array of enrolled-course DTOs. The
     * anonymous TypeToken subclass keeps the generic List type so Gson builds the right element
     * type. No user_setting row returns null.
     */
    fun getEnrolledCourseOfUserFromUserSetting(userId: String): List<MapleCourseEnrolledDTO>? {
        val strArr = arrayOf("enrolled_courses")
        val sb = "user_id ='" + userId + "'"
        val dTO = applicationUtil!!.uploadListFromDB("user_setting", strArr, sb, context)
        val gson = Gson()
        val type = object : TypeToken<List<MapleCourseEnrolledDTO>>() {

        }.type
        return if (dTO != null && !dTO!!.isEmpty()) {
            gson.fromJson<List<MapleCourseEnrolledDTO>>(dTO[0][0], type)
        } else {
            null
        }
    }

    /**
     * Builds a course list restricted by filter triplets whose first value selects the condition
     * kind. '3' filters on course_teacher_id, '4' on course_type plus pccl.cat_server_id taken
     * from the third value, '5' on session_available_during and pulls in session_list, and '2'
     * adds nothing. A null or empty set, or one yielding no condition, lists all the user's
     * courses that have a category. Each row then gets professional details when its category says
     * so, plus completion data and events.
     */
    @Throws(Exception::class)
    fun getFilteredCourseList(set: Set<Triplet<Long, Long, Long>>?): List<CourseListDTO> {
        val arrayList = ArrayList<CourseListDTO>()
        val strBuilder: StringBuilder
        var str = ""
        if (set != null && set!!.size > 0) {
            // the triplets carry their values as strings at runtime
            val array: Array<Triplet<*, *, *>> = set!!.toTypedArray()
            var str2 = ""
            for (i in array.indices) {
                // ' or ' is added only when an earlier condition exists and the current entry is
                // not type '2', which contributes no text, so conditions are always OR-ed. For
                // ('3','12') followed by ('5','1*forInstroctorLed') the clause is "
                // c.course_teacher_id =12 or  sl.session_available_during ='1'", and session_list
                // is joined.
                if (i > 0 && str2.isNotEmpty() && array[i].first != "2") {
                    str2 = str2 + " or "
                }
                // The marker '1*forInstroctorLed' maps to 1; any other second value must parse as
                // an Int, otherwise NumberFormatException is thrown.
                val typeId = if ((array[i].second as String).equals("1*forInstroctorLed", ignoreCase = true)) {
                    1
                } else {
                    java.lang.Integer.parseInt(array[i].second as String)
                }
                if (array[i].first == "2") {
                } else if (array[i].first == "3") {
                    str2 = str2 + " c.course_teacher_id =" + typeId
                } else if (array[i].first == "4") {
                    if (!array[i].third.toString().equals("professional_course", ignoreCase = true) && array[i].third.toString().equals("closed_course", ignoreCase = true)) {
                    }
                    str2 = str2 + " c.course_type =" + typeId + " and pccl.cat_server_id =" + array[i].third
                } else if (array[i].first == "5") {
                    str2 = str2 + " sl.session_available_during ='" + typeId + "'"
                }
            }
            if (str2.contains("sl.session_available_during")) {
                // Whenever a filter is present, the professional_course_detail join is added, so
                // only courses with a detail row pass; session_list is joined only when a '5'
                // condition needs it.
                strBuilder = StringBuilder(" join professional_course_detail pcd on (pcd.course_server_id = c.course_server_id) join session_list sl on (sl.course_server_id = c.course_server_id) where ").append(str2)
            } else {
                strBuilder = StringBuilder(" join professional_course_detail pcd on (pcd.course_server_id = c.course_server_id) where ").append(str2)
            }
            // When every triplet is type '2', str stays empty and the unfiltered query below runs.
            if (str2.isNotEmpty()) str = strBuilder.toString()
        }

        val strBuilder2 = if(str != ""){
            StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,cu.is_reprentative,c.course_main_type_id,pccl.cat_id_number,c.course_type,c.course_format_type from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='"+ApplicationUtil.userId+"') join pro_course_category_list pccl on (pccl.cat_server_id=c.course_main_type_id) ${str} order by cu.user_role, c.full_name ")
        }else{
            StringBuilder("Select c.course_server_id,c.full_name,c.short_name,c.update_time,c.teacher,c.course_summary,c.course_enrollment_type,c.course_program_name,c.course_institution,c.course_end_date,c.course_fee,c.course_currency,cu.visible_status,cu.is_reprentative,c.course_main_type_id,pccl.cat_id_number,c.course_type,c.course_format_type from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='"+ApplicationUtil.userId+"') join pro_course_category_list pccl on (pccl.cat_server_id=c.course_main_type_id) order by cu.user_role, c.full_name ")

        }

        val arrayList2 = applicationUtil!!.selectListFromQuery(strBuilder2.toString(), context)

        if (arrayList2 != null && arrayList2!!.size > 0) {

            for (i in arrayList2!!.indices) {
                val courseListDTO = CourseListDTO()
                val arrayList3 = arrayList2!![i]

                // Each cell is copied only when non-null, so DTO defaults survive; column 13 must
                // be numeric whenever it is present.
                if (arrayList3[0] != null)
                    courseListDTO.setCourseId(arrayList3[0])
                if (arrayList3[1] != null)
                    courseListDTO.setCourseFullName(arrayList3[1])
                if (arrayList3[2] != null)
                    courseListDTO.setCourseShortName(arrayList3[2])
                if (arrayList3[3] != null)
                    courseListDTO.setUserCourseEnrolStartDate(arrayList3[3])
                if (arrayList3[4] != null)
                    courseListDTO.setTeacher(arrayList3[4])
                if (arrayList3[5] != null)
                    courseListDTO.setCourseSummary(arrayList3[5])
                if (arrayList3[6] != null)
                    courseListDTO.setEnrollmentType(arrayList3[6])
                if (arrayList3[7] != null)
                    courseListDTO.setProgram_name(arrayList3[7])
                if (arrayList3[8] != null)
                    courseListDTO.setCourse_institution(arrayList3[8])
                if (arrayList3[9] != null)
                    courseListDTO.setUserCourseEnrolEndDate(arrayList3[9])
                if (arrayList3[10] != null)
                    courseListDTO.setCourseFee(arrayList3[10])
                if (arrayList3[11] != null)
                    courseListDTO.setCourseCurrency(arrayList3[11])
                if (arrayList3[12] != null)
                    courseListDTO.setCoursevisible(arrayList3[12])
                if (arrayList3[13] != null)
                    courseListDTO.setRepresentativeStatus(Integer.parseInt(arrayList3[13]))
                if (arrayList3[14] != null)
                    courseListDTO.setCourseMainType(arrayList3[14])
                if (arrayList3[15] != null)
                    courseListDTO.setMainCourseTypeCategoryId(arrayList3[15])

                if (arrayList3[16] != null)
                    courseListDTO.setCourseType(arrayList3[16])

                if (arrayList3[17] != null)
                    courseListDTO.setCourseFormatType(arrayList3[17])

                // Column 15 is pccl.cat_id_number. When it reads 'professional_course' in any
                // letter case, a second query fills duration, category, fee type, enrolment,
                // payment, organization and certificate fields from professional_course_detail.
                // Cells 4 and 5 of that query are not copied.
                if (courseListDTO.getMainCourseTypeCategoryId() != null) {
                    if (courseListDTO.getMainCourseTypeCategoryId().equals("professional_course", ignoreCase = true)) {
                        val query = "Select pcd.course_duration,pcd.course_duration_type,pcd.category_name,pcd.course_category_server_id," +
                                "pcd.course_teacher_earning,pcd.course_talbevel_earning,pcd.feetype,pcd.is_enrolled,pcd.is_paid,pcd.organization_id,pcd.organization_name,pcd.certificate_provided from " + "course c join professional_course_detail pcd on (pcd.course_server_id=c.course_server_id) where pcd.course_server_id=" + courseListDTO.getCourseId()
                        val arrayList4 = applicationUtil!!.selectListFromQuery(query, context)

                        if (arrayList4 != null && arrayList4!!.size > 0) {
                            if (arrayList4!![0][0] != null)
                                courseListDTO.setCourseDuration(java.lang.Long.parseLong(arrayList4!![0][0]))
                            if (arrayList4!![0][1] != null)
                                courseListDTO.setCourseDurationType(arrayList4!![0][1])
                            if (arrayList4!![0][2] != null)
                                courseListDTO.setCourseCategoryName(arrayList4!![0][2])
                            if (arrayList4!![0][3] != null)
                                courseListDTO.setCourseCategoryId(Integer.parseInt(arrayList4!![0][3]))
                            if (arrayList4!![0][6] != null)
                                courseListDTO.setFeetype(arrayList4!![0][6])
                            if (arrayList4!![0][7] != null)
                                courseListDTO.setIs_enrolled(arrayList4!![0][7])
                            if (arrayList4!![0][8] != null)
                                courseListDTO.setIsPaid(arrayList4!![0][8])
                            if (arrayList4!![0][9] != null)
                                courseListDTO.setOrganization_id(Integer.parseInt(arrayList4!![0][9]))
                            if (arrayList4!![0][10] != null)
                                courseListDTO.setOrganization_name(arrayList4!![0][10])
                            if (arrayList4!![0][11] != null)
                                courseListDTO.setCertificate_provided(Integer.parseInt(arrayList4!![0][11]))
                        }


                    } else if (courseListDTO.getMainCourseTypeCategoryId().equals("closed_course", ignoreCase = true)) {
                    }
                }
                // Completion data and events are added for every row, whatever its category.
                val courseEntity = CourseEntity(courseListDTO.getCourseId())
                courseListDTO.setCourseData(courseEntity.getCompletePercentage(courseListDTO.getCourseId()))

                //adding event details
                val eventsEntity = EventsEntity()
                val currentUnixTime = ApplicationUtil.getCurrentUnixTime()
                if (ApplicationUtil.checkApplicationPackage(context) && ApplicationConstantBase.BUILD_CONFIG == 1) {
                    courseListDTO.eventCourseListBeanArrayList = eventsEntity.loadCourseEvent(courseListDTO.getCourseId(), ApplicationUtil.checkApplicationPackage(context))
                } else {
                    courseListDTO.setEventList(eventsEntity.loadEventList(2, currentUnixTime, 0, courseListDTO.getCourseFullName()))
                }

                arrayList.add(courseListDTO)

            }


        }

        return arrayList
    }

    /**
     * Returns false for a null or empty course list. Otherwise it compares the participant's
     * comma-separated courseIds with the ids getCoursesListId returns for userId, so '3,8' against
     * '8,12' gives false. Only the whole strings are trimmed, so ids are compared exactly as they
     * sit between commas and '3, 8' yields ' 8'. Each call runs one query.
     */
    @Throws(Exception::class)
    private fun isUserSuspendedInCourses(context: Context, userId: String, courseIds: String?): Boolean {

        if (courseIds != null && !courseIds!!.isEmpty()) {
            val courseIdsOfUser = this.getCoursesListId(context, userId)
            val courseIdsSplit = courseIds!!.trim({ it <= ' ' }).split(",").dropLastWhile { it.isEmpty() }
            val courseIdsOfUserSplit = courseIdsOfUser.trim({ it <= ' ' }).split(",").dropLastWhile { it.isEmpty() }
            // suspended only when none of the participant's courses belongs to the user
            for (courseId in courseIdsSplit) {
                if (courseIdsOfUserSplit!!.indexOf(courseId) != -1) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Builds a session list from filter triplets. '1' excludes courses of format 'filler', '3'
     * keeps enrolments whose start lies between the getMidMoringTimeStamp and getMidNightTimeStamp
     * values for the second value, and '4' matches event_category against it. Rows use the same
     * 14-column layout as getAllSessionList's non-BUILD_CONFIG-1 queries, and forDashboardPage
     * adds is_subscribed = '1'.
     */
    @Throws(Exception::class)
    fun getFilteredSessionList(set: Set<Triplet<Long, Long, Long>>?, forDashboardPage: Boolean): List<CourseListDTO> {
        val arrayList = ArrayList<CourseListDTO>()
        var str = ""
        if (set != null && set!!.size > 0) {
            // the triplets carry their values as strings at runtime
            val array: Array<Triplet<*, *, *>> = set!!.toTypedArray()
            var str2 = ""

            for (i in array.indices) {

                // Uses the same '1*forInstroctorLed' handling as getFilteredCourseList, so every
                // other second value must parse as an Int, including the ones later used as
                // timestamps.
                val typeId = if ((array[i].second as String).equals("1*forInstroctorLed", ignoreCase = true)) {
                    1
                } else {
                    java.lang.Integer.parseInt(array[i].second as String)
                }
                val midNightTime = typeId.toLong()
                val midNightTimeStamp = ApplicationUtil.getMidNightTimeStamp(midNightTime)
                val midMoringTimeStamp = ApplicationUtil.getMidMoringTimeStamp(midNightTime)

                // Joiners depend on what the clause already holds. A type '1' entry is always
                // AND-ed. A type '3' entry is AND-ed after an event_category or course_format_type
                // condition and OR-ed otherwise, so several dates widen the match. Any other type
                // is AND-ed after a date condition and OR-ed otherwise, so two '4' entries are
                // OR-ed, while ('4', 5) followed by a '3' entry gives ' c.event_category = 5 and
                // cu.user_course_enroll_startdate >= ...'.
                if (i > 0 && !str2!!.equals("", ignoreCase = true)) {
                    if (array[i].first == "1") {
                        str2 = "$str2 and "
                    } else if (array[i].first == "3") {
                        str2 = if (str2!!.contains("event_category") || str2!!.contains("course_format_type")) {
                            "$str2 and "
                        } else {
                            "$str2 or "
                        }
                    } else {
                        str2 = if (str2!!.contains("user_course_enroll_startdate")) {
                            "$str2 and "
                        } else {
                            "$str2 or "
                        }
                    }
                }

                if (array[i].first == "1") {
                    str2 = str2!!.toString() + " c.course_format_type != 'filler'"
                } else if (array[i].first == "3") {
                    str2 = StringBuilder(str2).append(" cu.user_course_enroll_startdate >= '").append(midMoringTimeStamp).append("' and cu.user_course_enroll_startdate <= '").append(midNightTimeStamp).append("'")!!.toString()
                } else if (array[i].first == "4") {
                    str2 = "$str2 c.event_category = $typeId"
                }
            }
            str = str2!!.toString()
        }
        // Enrolments must have visible_status '1' both in the join and in the WHERE clause; with
        // no filter text, the WHERE clause holds only those checks.
        val STR = if (str != "") {
            if (forDashboardPage) {
                StringBuilder("Select c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed,cu.hall_name from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).
                        append("' and cu.visible_status='1' )  where ").append(str).append(" and cu.visible_status='1' and cu.is_subscribed ='1'  order by cu.user_course_enroll_startdate  ")
            } else {
                StringBuilder("Select c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed, cu.hall_name from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).
                        append("' and cu.visible_status='1' )  where ").append(str).append(" and cu.visible_status='1' order by cu.user_course_enroll_startdate  ")
            }
        } else if (forDashboardPage) {
           StringBuilder("Select c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed, cu.hall_name from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).
                    append("' and cu.visible_status='1' )  where  cu.visible_status='1' and cu.is_subscribed ='1' order by cu.user_course_enroll_startdate  ")
        } else {
            StringBuilder("Select c.course_server_id,c.full_name,c.short_name,cu.user_course_enroll_startdate,c.teacher,c.course_summary,c.course_format_type,event_category,event_category_name,event_sponsor,image_url,cu.user_course_enroll_enddate,cu.is_subscribed, cu.hall_name from course c join course_user cu on(cu.course_server_id=c.course_server_id and cu.user_id='").append( ApplicationUtil.userId).
                    append("' and cu.visible_status='1' )  where  cu.visible_status='1' order by cu.user_course_enroll_startdate  ")
        }

        val arrayList2 = applicationUtil!!.selectListFromQuery(STR.toString(), context)

        if (arrayList2 != null && arrayList2!!.size > 0) {


            for (i in arrayList2!!.indices) {
                val courseListDTO = CourseListDTO()
                val arrayList3 = arrayList2!![i]

                courseListDTO.setCourseId(arrayList3[0])
                courseListDTO.setCourseFullName(arrayList3[1])
                courseListDTO.setCourseShortName(arrayList3[2])
                courseListDTO.setUserCourseEnrolStartDate(arrayList3[3])
                courseListDTO.setTeacher(arrayList3[4])
                courseListDTO.setCourseSummary(arrayList3[5])
                courseListDTO.setCourseFormatType(arrayList3[6])
                // event_category must be a non-null number on every row, because it is parsed
                // without a check.
                courseListDTO.setCourseCategoryId(Integer.parseInt(arrayList3[7]))
                courseListDTO.setCourseCategoryName(arrayList3[8])
                courseListDTO.setSponsers(arrayList3[9])
                courseListDTO.setImage_url(arrayList3[10])
                courseListDTO.setUserCourseEnrolEndDate(arrayList3[11])
                courseListDTO.setIsSubscribed(arrayList3[12])
                courseListDTO.setHallName(arrayList3[13])
                courseListDTO.setConferenceName("Testing Cohort")



                if (ApplicationConstantBase.BUILD_CONFIG == 1 && arrayList3.size > (if (ApplicationUtil.checkApplicationPackage(context)) 14 else 15)) {
                    courseListDTO.setEnrollmentType(arrayList3[6])
                    courseListDTO.setProgram_name(arrayList3[7])
                    courseListDTO.setCourse_institution(arrayList3[8])
                    courseListDTO.setUserCourseEnrolEndDate(arrayList3[9])
                    courseListDTO.setCourseFee(arrayList3[10])
                    courseListDTO.setCourseCurrency(arrayList3[11])
                    if (ApplicationUtil.checkApplicationPackage(context)) {
                        courseListDTO.setCoursevisible(arrayList3[12])
                        courseListDTO.setCourseCommission(arrayList3[13])
                        courseListDTO.setCourseType(arrayList3[14])
                    } else {
                        courseListDTO.setRepresentativeStatus(java.lang.Integer.parseInt(arrayList3[13]))
                        courseListDTO.setCourseCommission(arrayList3[14])
                        courseListDTO.setCourseType(arrayList3[15])
                    }
                }


                arrayList.add(courseListDTO)
            }
        }
        return arrayList
    }

    /**
     * Counts stored courses with course_enrollment_type 'paid' and 'free' into a fresh DTO,
     * falling back to 0 when a query gives no row. The counts cover every stored course, not only
     * the user's enrolments.
     */
    fun getFreeAndPadidCourseCount(str: String): CourseListDTO {
        val courseListDTO = CourseListDTO()
        val arrayList = applicationUtil!!.selectListFromQuery("SELECT count (*) from course where course_enrollment_type='paid'", context)
        val arrayList2 = applicationUtil!!.selectListFromQuery("SELECT count (*) from course where course_enrollment_type='free'", context)
        if (arrayList != null && arrayList!!.size > 0) {
            courseListDTO.setPaidCourseCount(Integer.parseInt(arrayList!![0][0]))
        } else {
            courseListDTO.setPaidCourseCount(0)
        }
        if (arrayList2 != null && arrayList2!!.size > 0) {
            courseListDTO.setFreeCourseCount(Integer.parseInt(arrayList2!![0][0]))
        } else {
            courseListDTO.setFreeCourseCount(0)
        }
        return courseListDTO
    }

    /**
     * Maps the type keys university, school and crash to their localized labels; every other value
     * gets the short-course label.
     */
    fun getFullCourseTypeName(str: String): String {
        return if (str.equals("university")) {
            context.getString(R.string.univeristy)
        } else if (str.equals("school")) {
            context.getString(R.string.school)
        } else if (str.equals("crash")) {
            context.getString(R.string.crash)
        } else {
            context.getString(R.string.shortCourse)
        }
    }

    /**
     * Finds the most recently used topic across all courses, with its topic, course, time spent
     * and count of visible activities from active plugins. With max() and no GROUP BY, SQLite
     * returns one row whose other columns come from the row holding that maximum. An empty
     * topic_user still yields one row of nulls, which the checks below skip, leaving the DTO at
     * its defaults.
     */
    fun getLastReadCourseDetail(): LastReadRecordDTO {
        val arrayList = applicationUtil!!.selectListFromQuery("Select max(tu.pre_use_time) as lastread,tu.topic_server_id,mt.name,c.full_name,tu.spenttime_topic_read,c.course_server_id,c.image_url,mt.summary,(select count(am.cmid) from activities_module am inner join active_plugins ap on (am.type=ap.activity) where am.section=tu.topic_server_id and am.visible=1) activity_count from topic_user tu join maple_topic mt on (mt.topicid=tu.topic_server_id) join course c on (c.course_server_id=mt.courseid)", context)
        val lastReadRecordDTO2 = LastReadRecordDTO()
        if (arrayList != null) {
            // A number parse failure is logged and ends the copying early, keeping the fields set
            // so far; the method still returns the DTO.
            try {
                if (!arrayList.isEmpty()) {
                    for (arrayList2 in arrayList) {
                        if (arrayList2[0] != null) {
                            lastReadRecordDTO2.setLastread(java.lang.Long.parseLong(arrayList2[0]))
                        }
                        if (arrayList2[1] != null) {
                            lastReadRecordDTO2.setTopicid(Integer.parseInt(arrayList2[1]))
                        }
                        if (arrayList2[2] != null) {
                            lastReadRecordDTO2.setTopicname(arrayList2[2])
                        }
                        if (arrayList2[3] != null) {
                            lastReadRecordDTO2.setCoursename(arrayList2[3])
                        }
                        if (arrayList2[4] != null) {
                            lastReadRecordDTO2.setTimespent(Integer.parseInt(arrayList2[4]))
                        }
                        if (arrayList2[5] != null) {
                            lastReadRecordDTO2.setCourseid(arrayList2[5])
                        }
                        if (arrayList2[6] != null) {
                            lastReadRecordDTO2.setImgUrl(arrayList2[6])
                        }
                        if (arrayList2[7] != null) {
                            lastReadRecordDTO2.setSummary(arrayList2[7])
                        }
                        if (arrayList2[8] != null) {
                            lastReadRecordDTO2.setActivityCount(arrayList2[8])
                        }
                    }
                }
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }

        }
        return lastReadRecordDTO2
    }

    /**
     * Lists visible, unsuspended courses whose ids appear in str, a comma-separated list inserted
     * verbatim into IN (...). It uses the same 17-column layout as getCoursesList, so
     * addCourseDtoIntoList can map the rows.
     */
    fun getMetaDataCourseList(context: Context?, str: String?): List<CourseListDTO> {
        // No linked course ids: nothing to list (an empty IN () is not valid SQL).
        if (str == null || str.isBlank()) return ArrayList()
        val query = "Select distinct c.course_server_id,c.full_name,c.short_name,c.update_time,c.course_summary,c.course_format_type,cu.user_role,c.progress,c.image_url,c.enrol_start,c.event_category_name,c.course_format_metadata,c.course_activity_type,c.display_section,(select actvity_type from notification_message nm where course_id=c.course_server_id and read_status='0' and notification_name in ('notify_enrolment','notify_course') order by modified_time DESC LIMIT 1) as course_label,(select count(topicid) from maple_topic mt where mt.courseid = c.course_server_id) as topicContentCount,c.completion_criteria_requirement from course c join course_user cu on (cu.course_server_id=c.course_server_id) where cu.visible_status='1' and cu.course_suspended='0' and cu.course_server_id in (" + str + ") ORDER BY c.enrol_start DESC"

        return addCourseDtoIntoList(applicationUtil!!.selectListFromQuery(query, context ?: this.context))
    }

    /**
     * Name, description and logo of every organization row.
     */
    fun getOrganizerDetail(): ArrayList<ArrayList<String>> {
        return applicationUtil!!.selectListFromQuery("SELECT name , description , logo  from organization", context)
    }

    /**
     * Fills an OrganizerDTO, social links included, from the first organization row, or returns
     * null when the table is empty.
     */
    fun getOrganizerSocialDetail(): OrganizerDTO? {
        val organizerDTO: OrganizerDTO?
        val arrayList = applicationUtil!!.selectListFromQuery("SELECT name , description , logo, facebook, twitter, linkedin  from organization", context)
        if (arrayList != null && arrayList!!.size > 0) {
            organizerDTO = OrganizerDTO()
            organizerDTO.setOrg_name(arrayList!![0][0])
            organizerDTO.setOrg_description(arrayList!![0][1])
            organizerDTO.setLogo(arrayList!![0][2])
            organizerDTO.setFacebook(arrayList!![0][3])
            organizerDTO.setTwitter(arrayList!![0][4])
            organizerDTO.setLinkedin(arrayList!![0][5])
        } else {
            organizerDTO = null
        }
        return organizerDTO
    }

    /**
     * True when the course has at least one course_user row for any user, so a course without
     * enrolments reads as absent.
     */
    fun isCourseExist(courseId: String): Boolean {
        val arrayList = applicationUtil!!.selectListFromQuery("select c.full_name from course c inner join course_user cu on c.course_server_id=cu.course_server_id where c.course_server_id = '" + courseId + "'", context)
        return arrayList != null && !arrayList.isEmpty()
    }

    /**
     * Sets status and failed_count to '0' on the rows with server_id str in both sync_table and
     * content. The two updates are independent, so the first can apply even when the second
     * matches nothing.
     */
    fun updateAttachmentStatus(str: String) {
        val contentValues = ContentValues()
        contentValues.put("status", "0")
        contentValues.put("failed_count", "0")

        applicationUtil!!.updateDataInDB("sync_table", contentValues, context, "server_id = '" + str + "'", null)

        val contentValues2 = ContentValues()
        contentValues2.put("status", "0")
        contentValues2.put("failed_count", "0")
        applicationUtil!!.updateDataInDB("content", contentValues2, context, "server_id = '" + str + "'", null)
    }

    /**
     * Applies the given values to the current user's course_user row for course str, comparing
     * user_id unquoted.
     */
    fun updateCourseStatus(contentValues: ContentValues, str: String) {
        val sb = StringBuilder()
        sb.append("course_server_id = '").append(str).append("' AND user_id =").append(ApplicationUtil.userId)

        applicationUtil!!.updateDataInDB("course_user", contentValues, context, sb.toString(), null)
    }

    /**
     * Maps rows of a caller-supplied query, which must return at least 15 columns in this order:
     * id, full name, short name, progress, image URL, summary, role, event category name, format
     * type, activity type, format metadata, topic count, display section, label and completion
     * criteria. This order differs from the layout addCourseDtoIntoList reads, so the two cannot
     * share a query. The offline state is computed per row from column 0.
     */
    @Throws(Exception::class)
    fun getCoursesList(query: String): List<CourseListDTO> {
        val arrayList = ArrayList<CourseListDTO>()
        val arrayList2 = applicationUtil!!.selectListFromQuery(query, context)

        if (arrayList2 != null && arrayList2!!.size > 0) {
            for (i in arrayList2!!.indices) {
                val arrayList3 = arrayList2!![i]
                val courseListDTO = CourseListDTO()
                courseListDTO.setCourseId(arrayList3[0])
                courseListDTO.setCourseFullName(arrayList3[1])
                courseListDTO.setCourseShortName(arrayList3[2])
                courseListDTO.setCourseProgress(arrayList3[3])
                courseListDTO.setImage_url(arrayList3[4])
                courseListDTO.setCourseSummary(arrayList3[5])
                courseListDTO.setUserRole(arrayList3[6])
                courseListDTO.setEventcategoryname(arrayList3[7])
                courseListDTO.setCourseFormatType(arrayList3[8])
                courseListDTO.setCourseActivityType(arrayList3[9])
                courseListDTO.setCourseOfflineAvailable(checkCourseOfflineAvailable(arrayList3[0]))
                courseListDTO.setCourseFormatMetaData(arrayList3[10])
                courseListDTO.setTopicContentCount(arrayList3[11])
                courseListDTO.setDisplaySection(arrayList3[12])
                courseListDTO.setCourseLabel(arrayList3[13])
                courseListDTO.setCompletionCriteriaRequirement(arrayList3[14])
                arrayList.add(courseListDTO)
            }
        }
        return arrayList!!
    }


}
