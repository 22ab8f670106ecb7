/*
 * Models one course activity as mapped from JSON by Gson, together with local properties for SCORM
 * data, playback position, card selection and download progress, and lets activities be sorted by
 * positionOrder, compared, and handed between Android components as a Parcelable. equals, hashCode
 * and toString are written out by hand over the constructor properties and leave out the body
 * property cmDescription. writeToParcel and CREATOR share one layout: each value is written and
 * read back in the same sequence, nullable Int and Long values carry a leading presence flag, and
 * cmDescription travels last. A new property has to go into equals, hashCode, toString,
 * writeToParcel and createFromParcel at matching positions, or parcels and comparisons drift out
 * of step.
 */
package com.talbevel.app.dbmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talbevel.app.util.DownloadStatus

data class MapleActivitiesModel(
    @SerializedName("activity_id") @Expose var activityId: String? = null,
    @SerializedName("course_id") @Expose var courseId: String? = null,
    @SerializedName("course_name") @Expose var courseName: String? = null,
    @SerializedName("enrol_start") @Expose var enrolStartDate: String? = null,
    @SerializedName("section") @Expose var section: String? = null,
    @SerializedName("sequence") @Expose var sequence: String? = null,
    @SerializedName("name") @Expose var name: String? = null,
    @SerializedName("cmid") @Expose var cmId: String? = null,
    @SerializedName("activitytype") var type: String? = null,
    @SerializedName("user_role") @Expose var userRole: String? = null,
    @SerializedName("type_label") @Expose var typeLabel: String? = null,
    @SerializedName("type_icon") @Expose var typeIcon: String? = null,
    @SerializedName("video_id") @Expose var videoId: String? = null,
    @SerializedName("actions") @Expose var action: String? = null,
    @SerializedName("web_view_url") @Expose var webViewUrl: String? = null,
    @SerializedName("idnumber") @Expose var idnumber: String? = null,
    @SerializedName("visible") @Expose var visible: Int? = null,
    @SerializedName("completion") @Expose var completion: Int = 0,
    @SerializedName("completion_status") @Expose var completionStatus: Int = 0,
    @SerializedName("completion_view") @Expose var completionView: String? = null,
    @SerializedName("completion_percentage") @Expose var completionPercentage: String? = null,
    @SerializedName("is_percent_completion") @Expose @set:JvmName("setIsCompletionPercentage") var isCompletionPercentage: String? = null,
    @SerializedName("completion_msg") @Expose var completionMsg: String? = null,
    @SerializedName("orveride") @Expose var orveride: String? = null,
    @SerializedName("overridedby") @Expose var overriddenBy: String? = null,
    @SerializedName("seek_disable") @Expose var seekDisable: Int = 0,
    @SerializedName("score") @Expose var score: String? = null,
    @SerializedName("availability") @Expose var availability: String? = null,
    @SerializedName("start_date") @Expose var startDate: String? = null,
    @SerializedName("end_date") @Expose var endDate: String? = null,
    @SerializedName("cm_availablity") @Expose var cmAvailablity: Boolean = false,
    @SerializedName("cm_availablity_msg") @Expose var cmAvailMessage: String? = null,
    @SerializedName("cm_course_visibility") @Expose var cmCourseVisibility: String? = null,
    @SerializedName("time_modified") @Expose var timeModified: String? = null,
    @SerializedName("certificate_issued_date") @Expose var certificateIssuedDate: String? = null,
    @SerializedName("assignmenttype") @Expose var assignmentType: String? = null,
    @SerializedName("grade_scale") @Expose var gradeScale: String? = null,
    @SerializedName("submitted_time") @Expose var submittedTime: String? = null,
    @SerializedName("grading_time") @Expose var gradingTime: String? = null,
    @SerializedName("quizstarttime") @Expose var quizStartTime: String? = null,
    @SerializedName("quizendtime") @Expose var quizEndTime: String? = null,
    @SerializedName("quiz_last_attempt") @Expose var quizLastAttempt: String? = null,
    @SerializedName("quiz_submit_time") @Expose var quizSubmitTime: String? = null,
    @SerializedName("quiz_grade") @Expose var quizGrade: String? = null,
    @SerializedName("total_discussion") @Expose var totalDiscussion: Int = 0,
    @SerializedName("last_discussion_time") @Expose var lastDiscussionTime: String? = null,
    @SerializedName("filesize") @Expose var filesize: Int = 0,
    @SerializedName("filedownload_size") @Expose var filedownloadSize: Int? = null,
    @SerializedName("filename") @Expose var filename: String? = null,
    @SerializedName("fileurl") @Expose var fileurl: String? = null,
    @SerializedName("file_local") @Expose var fileLocal: String? = null,
    @SerializedName("file_status") @Expose var fileStatus: String? = null,
    @SerializedName("videosubtitle") @Expose var videoSubtitle: ArrayList<String>? = null,
    @SerializedName("subtitleFileType") @Expose var subtitleFileType: ArrayList<String>? = null,
    @SerializedName("zoom_class_id") @Expose var zoomClassId: String? = null,
    @SerializedName("training_server_id") @Expose var trainingServerId: String? = null,
    @SerializedName("training_start_time") @Expose var trainingStartTime: String? = null,
    @SerializedName("timeout_time") @Expose var timeoutTime: String? = null,
    @SerializedName("is_recurring_meeting") @Expose @get:JvmName("getIsRecurringMeeting") @set:JvmName("setIsRecurringMeeting") var isRecurringMeeting: String? = null,
    @SerializedName("recurrence_type") @Expose var recurrenceType: String? = null,
    @SerializedName("monthly_repeat_option") @Expose var monthlyRepeatOption: String? = null,
    @SerializedName("monthly_week_days") @Expose var monthlyWeekDays: String? = null,
    @SerializedName("monthly_day") @Expose var monthlyDay: String? = null,
    @SerializedName("montly_week") @Expose var monthlyWeek: String? = null,
    @SerializedName("available_week_days") @Expose var availableWeekDays: String? = null,
    @SerializedName("meet_duration") @Expose var meetDuration: String? = null,
    @SerializedName("read_status") @Expose var readStatus: String? = null,
    @SerializedName("is_book_mark") @Expose @get:JvmName("getIsBookMark") @set:JvmName("setIsBookMark") var isBookMark: String? = null,
    @SerializedName("visible_status") @Expose var visibleStatus: String? = null,
    @SerializedName("greeting_type") @Expose var greetingType: String? = null,
    @SerializedName("greeting_time") @Expose var greetingTime: Long? = 0,
    @SerializedName("file_description") @Expose var fileDescription: String? = null,
    @SerializedName("repeat_interval") @Expose var repeatInterval: String? = null,
    @SerializedName("user_name") @Expose var userName: String? = null,
    @SerializedName("image_url") @Expose var imageUrl: String? = null,

    // SCORM
    @JvmField var scormId: String? = null,
    @JvmField var scormAttempts: Int = 0,
    @JvmField var scormUrl: String? = null,
    @JvmField var scormDescription: String? = null,

    @JvmField var positionOrder: Int = 0,

    // UI Helpers
    val completionProgress: Double = 0.0,
    val videoRemainingTime: Double = 0.0,
    @JvmField var currentPlayedTime: Double = 0.0,
    @JvmField var totalDuration: Double = 0.0,

    var isCardSelected: Boolean = false,
    var downloadingProgress: Int = 0,
    var downloadingStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED,
    var videoCount: Int = 0,

) : Comparable<Any>, Parcelable {
    /** The activity's description (its completion requirements, separated by "|"), shown in the activity sheet. */
    @SerializedName("cm_description") @Expose var cmDescription: String? = null

    // Orders models by positionOrder alone, ascending: a model at 3 compared with one at 7 returns
    // 3 - 7 = -4, so it sorts first. The parameter is typed Any but is cast straight to
    // MapleActivitiesModel, so comparing with any other type throws ClassCastException. Two models
    // that differ elsewhere but share a positionOrder compare as 0 even though equals returns
    // false.
    override fun compareTo(obj: Any): Int {
        return positionOrder - (obj as MapleActivitiesModel).positionOrder
    }

    // Builds the usual 31-multiplier hash over the constructor properties in declaration order,
    // with null counting as 0, and Int arithmetic wraps once the sum overflows. Example with only
    // the first two set: activityId null gives 0, then courseId "a" gives 31 * 0 + 97 = 97.
    // cmDescription is left out, matching equals, so models that equals accepts still hash alike.
    override fun hashCode(): Int {
        var result = activityId?.hashCode() ?: 0
        result = 31 * result + (courseId?.hashCode() ?: 0)
        result = 31 * result + (courseName?.hashCode() ?: 0)
        result = 31 * result + (enrolStartDate?.hashCode() ?: 0)
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cmId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (userRole?.hashCode() ?: 0)
        result = 31 * result + (typeLabel?.hashCode() ?: 0)
        result = 31 * result + (typeIcon?.hashCode() ?: 0)
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (webViewUrl?.hashCode() ?: 0)
        result = 31 * result + (idnumber?.hashCode() ?: 0)
        // visible is an Int?, so its value serves as its own hash and null maps to 0; null and 0
        // therefore hash the same, while equals still tells them apart.
        result = 31 * result + (visible ?: 0)
        result = 31 * result + completion
        result = 31 * result + completionStatus
        result = 31 * result + (completionView?.hashCode() ?: 0)
        result = 31 * result + (completionPercentage?.hashCode() ?: 0)
        result = 31 * result + (isCompletionPercentage?.hashCode() ?: 0)
        result = 31 * result + (completionMsg?.hashCode() ?: 0)
        result = 31 * result + (orveride?.hashCode() ?: 0)
        result = 31 * result + (overriddenBy?.hashCode() ?: 0)
        result = 31 * result + seekDisable
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        // A Boolean contributes 1 for true and 0 for false.
        result = 31 * result + (if (cmAvailablity) 1 else 0)
        result = 31 * result + (cmAvailMessage?.hashCode() ?: 0)
        result = 31 * result + (cmCourseVisibility?.hashCode() ?: 0)
        result = 31 * result + (timeModified?.hashCode() ?: 0)
        result = 31 * result + (certificateIssuedDate?.hashCode() ?: 0)
        result = 31 * result + (assignmentType?.hashCode() ?: 0)
        result = 31 * result + (gradeScale?.hashCode() ?: 0)
        result = 31 * result + (submittedTime?.hashCode() ?: 0)
        result = 31 * result + (gradingTime?.hashCode() ?: 0)
        result = 31 * result + (quizStartTime?.hashCode() ?: 0)
        result = 31 * result + (quizEndTime?.hashCode() ?: 0)
        result = 31 * result + (quizLastAttempt?.hashCode() ?: 0)
        result = 31 * result + (quizSubmitTime?.hashCode() ?: 0)
        result = 31 * result + (quizGrade?.hashCode() ?: 0)
        result = 31 * result + totalDiscussion
        result = 31 * result + (lastDiscussionTime?.hashCode() ?: 0)
        result = 31 * result + filesize
        result = 31 * result + (filedownloadSize?.hashCode() ?: 0)
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (fileurl?.hashCode() ?: 0)
        result = 31 * result + (fileLocal?.hashCode() ?: 0)
        result = 31 * result + (fileStatus?.hashCode() ?: 0)
        // A list hashes from its elements in order, so subtitle lists holding the same strings in
        // the same order hash alike.
        result = 31 * result + (videoSubtitle?.hashCode() ?: 0)
        result = 31 * result + (subtitleFileType?.hashCode() ?: 0)
        result = 31 * result + (zoomClassId?.hashCode() ?: 0)
        result = 31 * result + (trainingServerId?.hashCode() ?: 0)
        result = 31 * result + (trainingStartTime?.hashCode() ?: 0)
        result = 31 * result + (timeoutTime?.hashCode() ?: 0)
        result = 31 * result + (isRecurringMeeting?.hashCode() ?: 0)
        result = 31 * result + (recurrenceType?.hashCode() ?: 0)
        result = 31 * result + (monthlyRepeatOption?.hashCode() ?: 0)
        result = 31 * result + (monthlyWeekDays?.hashCode() ?: 0)
        result = 31 * result + (monthlyDay?.hashCode() ?: 0)
        result = 31 * result + (monthlyWeek?.hashCode() ?: 0)
        result = 31 * result + (availableWeekDays?.hashCode() ?: 0)
        result = 31 * result + (meetDuration?.hashCode() ?: 0)
        result = 31 * result + (readStatus?.hashCode() ?: 0)
        result = 31 * result + (isBookMark?.hashCode() ?: 0)
        result = 31 * result + (visibleStatus?.hashCode() ?: 0)
        result = 31 * result + (greetingType?.hashCode() ?: 0)
        // greetingTime defaults to 0 but may be null; both add 0 here, because a Long of 0 hashes
        // to 0.
        result = 31 * result + (greetingTime?.hashCode() ?: 0)
        result = 31 * result + (fileDescription?.hashCode() ?: 0)
        result = 31 * result + (repeatInterval?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (scormId?.hashCode() ?: 0)
        result = 31 * result + scormAttempts
        result = 31 * result + (scormUrl?.hashCode() ?: 0)
        result = 31 * result + (scormDescription?.hashCode() ?: 0)
        result = 31 * result + positionOrder
        // Double.hashCode works from the value's bits, which agrees with the compareTo checks in
        // equals: NaN hashes consistently, while 0.0 and -0.0 hash differently.
        result = 31 * result + completionProgress.hashCode()
        result = 31 * result + videoRemainingTime.hashCode()
        result = 31 * result + currentPlayedTime.hashCode()
        result = 31 * result + totalDuration.hashCode()
        // Mutable UI properties such as isCardSelected and downloadingProgress feed the hash, so
        // changing one while the model is in a HashSet or is a HashMap key leaves it filed under
        // its old hash.
        result = 31 * result + (if (isCardSelected) 1 else 0)
        result = 31 * result + downloadingProgress
        // An enum constant's hashCode is its identity hash, so this term, and therefore the whole
        // result, can differ between app runs; the value only means something within one process.
        result = 31 * result + downloadingStatus.hashCode()
        result = 31 * result + videoCount
        return result
    }

    // Prints the constructor properties but not cmDescription. Several labels differ from the
    // property names; for example, enrolStartDate appears as courseEnrollStartDate, timeoutTime as
    // trainingEndTime and readStatus as seenActivity, which matters when searching logs.
    override fun toString(): String {
        return "MapleActivitiesModel(activityId=$activityId, courseId=$courseId, courseName=$courseName, courseEnrollStartDate=$enrolStartDate, section=$section, sequence=$sequence, name=$name, cmId=$cmId, type=$type, userRole=$userRole, typeLabel=$typeLabel, typeIcon=$typeIcon, videoId=$videoId, action=$action, webViewUrl=$webViewUrl, idnumber=$idnumber, visible=$visible, completion=$completion, completionStatus=$completionStatus, completionView=$completionView, completionPercentageNumber=$completionPercentage, isCompletionPercentage=$isCompletionPercentage, completionMsg=$completionMsg, orveride=$orveride, overridedby=$overriddenBy, seekDisable=$seekDisable, score=$score, availability=$availability, startDate=$startDate, endDate=$endDate, cmAvail=$cmAvailablity, cmAvailMessage=$cmAvailMessage, cmCourseAvail=$cmCourseVisibility, timeModified=$timeModified, certificateIssuedDate=$certificateIssuedDate, assignmentType=$assignmentType, gradeScale=$gradeScale, assignmentSubmitTime=$submittedTime, gradingTime=$gradingTime, quizStartTime=$quizStartTime, quizEndTime=$quizEndTime, quizLastAttempt=$quizLastAttempt, quizSubmitTime=$quizSubmitTime, quizGrade=$quizGrade, totalForumDiscussion=$totalDiscussion, lastForumDiscussionTime=$lastDiscussionTime, filesize=$filesize, fileDownloadedSize=$filedownloadSize, fileName=$filename, fileUrl=$fileurl, fileLocalPath=$fileLocal, fileStatus=$fileStatus, videoSubtitleList=$videoSubtitle, videoSubtitleFileType=$subtitleFileType, zoomClassId=$zoomClassId, trainingServerId=$trainingServerId, trainingStartTime=$trainingStartTime, trainingEndTime=$timeoutTime, isRecurringMeeting=$isRecurringMeeting, recurringType=$recurrenceType, montlyRepeatOptions=$monthlyRepeatOption, monthlyWeekday=$monthlyWeekDays, monthlyDay=$monthlyDay, monthlyWeek=$monthlyWeek, availableWeekdays=$availableWeekDays, meetingDuration=$meetDuration, seenActivity=$readStatus, isBookMarked=$isBookMark, visibleStatus=$visibleStatus, greetingType=$greetingType, greetingTime=$greetingTime, fileDescription=$fileDescription, repeatInterval=$repeatInterval, userName=$userName, imageUrl=$imageUrl, scormId=$scormId, scormAttempts=$scormAttempts, scormUrl=$scormUrl, scormDescription=$scormDescription, positionOrder=$positionOrder, completionProgress=$completionProgress, videoRemainingTime=$videoRemainingTime, currentPlayedTime=$currentPlayedTime, totalDuration=$totalDuration, isCardSelected=$isCardSelected, downloadingProgress=$downloadingProgress, downloadingStatus=$downloadingStatus, videoCount=$videoCount)"
    }

    // Compares the same properties hashCode uses, one at a time, and returns false at the first
    // mismatch. cmDescription is not compared, so two models that differ only there are equal. A
    // data class cannot be open, so the is check admits only this exact type.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapleActivitiesModel) return false

        // String? properties compare with ==, which handles null: null equals only null, and
        // otherwise String.equals decides by content.
        if (activityId != other.activityId) return false
        if (courseId != other.courseId) return false
        if (courseName != other.courseName) return false
        if (enrolStartDate != other.enrolStartDate) return false
        if (section != other.section) return false
        if (sequence != other.sequence) return false
        if (name != other.name) return false
        if (cmId != other.cmId) return false
        if (type != other.type) return false
        if (userRole != other.userRole) return false
        if (typeLabel != other.typeLabel) return false
        if (typeIcon != other.typeIcon) return false
        if (videoId != other.videoId) return false
        if (action != other.action) return false
        if (webViewUrl != other.webViewUrl) return false
        if (idnumber != other.idnumber) return false
        // visible is an Int?, so a null here and a 0 there count as different.
        if (visible != other.visible) return false
        if (completion != other.completion) return false
        if (completionStatus != other.completionStatus) return false
        if (completionView != other.completionView) return false
        if (completionPercentage != other.completionPercentage) return false
        if (isCompletionPercentage != other.isCompletionPercentage) return false
        if (completionMsg != other.completionMsg) return false
        if (orveride != other.orveride) return false
        if (overriddenBy != other.overriddenBy) return false
        if (seekDisable != other.seekDisable) return false
        if (score != other.score) return false
        if (availability != other.availability) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (cmAvailablity != other.cmAvailablity) return false
        if (cmAvailMessage != other.cmAvailMessage) return false
        if (cmCourseVisibility != other.cmCourseVisibility) return false
        if (timeModified != other.timeModified) return false
        if (certificateIssuedDate != other.certificateIssuedDate) return false
        if (assignmentType != other.assignmentType) return false
        if (gradeScale != other.gradeScale) return false
        if (submittedTime != other.submittedTime) return false
        if (gradingTime != other.gradingTime) return false
        if (quizStartTime != other.quizStartTime) return false
        if (quizEndTime != other.quizEndTime) return false
        if (quizLastAttempt != other.quizLastAttempt) return false
        if (quizSubmitTime != other.quizSubmitTime) return false
        if (quizGrade != other.quizGrade) return false
        if (totalDiscussion != other.totalDiscussion) return false
        if (lastDiscussionTime != other.lastDiscussionTime) return false
        if (filesize != other.filesize) return false
        if (filedownloadSize != other.filedownloadSize) return false
        if (filename != other.filename) return false
        if (fileurl != other.fileurl) return false
        if (fileLocal != other.fileLocal) return false
        if (fileStatus != other.fileStatus) return false
        // List equality goes element by element and depends on order; a null list differs from an
        // empty one.
        if (videoSubtitle != other.videoSubtitle) return false
        if (subtitleFileType != other.subtitleFileType) return false
        if (zoomClassId != other.zoomClassId) return false
        if (trainingServerId != other.trainingServerId) return false
        if (trainingStartTime != other.trainingStartTime) return false
        if (timeoutTime != other.timeoutTime) return false
        if (isRecurringMeeting != other.isRecurringMeeting) return false
        if (recurrenceType != other.recurrenceType) return false
        if (monthlyRepeatOption != other.monthlyRepeatOption) return false
        if (monthlyWeekDays != other.monthlyWeekDays) return false
        if (monthlyDay != other.monthlyDay) return false
        if (monthlyWeek != other.monthlyWeek) return false
        if (availableWeekDays != other.availableWeekDays) return false
        if (meetDuration != other.meetDuration) return false
        if (readStatus != other.readStatus) return false
        if (isBookMark != other.isBookMark) return false
        if (visibleStatus != other.visibleStatus) return false
        if (greetingType != other.greetingType) return false
        // A null greetingTime and the default 0 count as different here, even though both hash to
        // the same term.
        if (greetingTime != other.greetingTime) return false
        if (fileDescription != other.fileDescription) return false
        if (repeatInterval != other.repeatInterval) return false
        if (userName != other.userName) return false
        if (imageUrl != other.imageUrl) return false
        if (scormId != other.scormId) return false
        if (scormAttempts != other.scormAttempts) return false
        if (scormUrl != other.scormUrl) return false
        if (scormDescription != other.scormDescription) return false
        if (positionOrder != other.positionOrder) return false
        // Doubles go through compareTo rather than ==, so NaN equals NaN and 0.0 differs from
        // -0.0, in line with how Double.hashCode treats them above.
        if (completionProgress.compareTo(other.completionProgress) != 0) return false
        if (videoRemainingTime.compareTo(other.videoRemainingTime) != 0) return false
        if (currentPlayedTime.compareTo(other.currentPlayedTime) != 0) return false
        if (totalDuration.compareTo(other.totalDuration) != 0) return false
        if (isCardSelected != other.isCardSelected) return false
        if (downloadingProgress != other.downloadingProgress) return false
        // Enum constants are singletons, so == here compares identity.
        if (downloadingStatus != other.downloadingStatus) return false
        if (videoCount != other.videoCount) return false

        return true
    }

    // Returns 0 because nothing written into the parcel is a file descriptor.
    override fun describeContents(): Int = 0
    // Any insertion, removal or swap in this sequence has to be mirrored in createFromParcel, or
    // every later read lands in the wrong property or fails on a type mismatch. writeString also
    // encodes null, so the String? properties need no flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        out.writeString(courseId)
        out.writeString(courseName)
        out.writeString(enrolStartDate)
        out.writeString(section)
        out.writeString(sequence)
        out.writeString(name)
        out.writeString(cmId)
        out.writeString(type)
        out.writeString(userRole)
        out.writeString(typeLabel)
        out.writeString(typeIcon)
        out.writeString(videoId)
        out.writeString(action)
        out.writeString(webViewUrl)
        out.writeString(idnumber)
        // A nullable Int is written as a presence flag and then the value: visible = 5 writes 1
        // then 5, and null writes only 0. The let block returns Unit, which is not null, so the
        // elvis branch runs only when visible itself is null.
        visible?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        out.writeInt(completion)
        out.writeInt(completionStatus)
        out.writeString(completionView)
        out.writeString(completionPercentage)
        out.writeString(isCompletionPercentage)
        out.writeString(completionMsg)
        out.writeString(orveride)
        out.writeString(overriddenBy)
        out.writeInt(seekDisable)
        out.writeString(score)
        out.writeString(availability)
        out.writeString(startDate)
        out.writeString(endDate)
        // A Boolean becomes 1 or 0 and is read back as readInt() == 1.
        out.writeInt(if (cmAvailablity) 1 else 0)
        out.writeString(cmAvailMessage)
        out.writeString(cmCourseVisibility)
        out.writeString(timeModified)
        out.writeString(certificateIssuedDate)
        out.writeString(assignmentType)
        out.writeString(gradeScale)
        out.writeString(submittedTime)
        out.writeString(gradingTime)
        out.writeString(quizStartTime)
        out.writeString(quizEndTime)
        out.writeString(quizLastAttempt)
        out.writeString(quizSubmitTime)
        out.writeString(quizGrade)
        out.writeInt(totalDiscussion)
        out.writeString(lastDiscussionTime)
        out.writeInt(filesize)
        // Uses the same flag-then-value encoding as visible.
        filedownloadSize?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        out.writeString(filename)
        out.writeString(fileurl)
        out.writeString(fileLocal)
        out.writeString(fileStatus)
        // writeStringList records a null list as length -1, so createStringArrayList gives back
        // null rather than an empty list.
        out.writeStringList(videoSubtitle)
        out.writeStringList(subtitleFileType)
        out.writeString(zoomClassId)
        out.writeString(trainingServerId)
        out.writeString(trainingStartTime)
        out.writeString(timeoutTime)
        out.writeString(isRecurringMeeting)
        out.writeString(recurrenceType)
        out.writeString(monthlyRepeatOption)
        out.writeString(monthlyWeekDays)
        out.writeString(monthlyDay)
        out.writeString(monthlyWeek)
        out.writeString(availableWeekDays)
        out.writeString(meetDuration)
        out.writeString(readStatus)
        out.writeString(isBookMark)
        out.writeString(visibleStatus)
        out.writeString(greetingType)
        // The same flag scheme with a Long: writeInt(1) runs, and its also block then writes the
        // value with writeLong. The default 0 writes 1 and then 0L, and only null writes a lone 0.
        greetingTime?.let { out.writeInt(1).also { out.writeLong(greetingTime!!) } } ?: out.writeInt(
            0
        )
        out.writeString(fileDescription)
        out.writeString(repeatInterval)
        out.writeString(userName)
        out.writeString(imageUrl)
        out.writeString(scormId)
        out.writeInt(scormAttempts)
        out.writeString(scormUrl)
        out.writeString(scormDescription)
        out.writeInt(positionOrder)
        // These Doubles are non-null, so they are written raw with no flag.
        out.writeDouble(completionProgress)
        out.writeDouble(videoRemainingTime)
        out.writeDouble(currentPlayedTime)
        out.writeDouble(totalDuration)
        out.writeInt(if (isCardSelected) 1 else 0)
        out.writeInt(downloadingProgress)
        // The enum is written by its constant name and rebuilt with DownloadStatus.valueOf. The
        // property is non-null, so a parcel from this method always has a name for the !! on read,
        // but valueOf throws IllegalArgumentException for any string that names no DownloadStatus
        // constant.
        out.writeString(downloadingStatus.name)
        out.writeInt(videoCount)
        // cmDescription goes last because it is a body property, not a constructor parameter.
        // createFromParcel reads it in an also block after the constructor call has consumed
        // everything before it.
        out.writeString(cmDescription)
    }

    // createFromParcel passes the values it reads as named constructor arguments. Kotlin evaluates
    // arguments in the order they are written at the call site, so that written order, not the
    // constructor's parameter order, decides which parcel value each property receives.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapleActivitiesModel> = object : Parcelable.Creator<MapleActivitiesModel> {
            // Reads the fields in exactly the order writeToParcel writes them.
            override fun createFromParcel(p: Parcel) = MapleActivitiesModel(
                activityId = p.readString(),
                courseId = p.readString(),
                courseName = p.readString(),
                enrolStartDate = p.readString(),
                section = p.readString(),
                sequence = p.readString(),
                name = p.readString(),
                cmId = p.readString(),
                type = p.readString(),
                userRole = p.readString(),
                typeLabel = p.readString(),
                typeIcon = p.readString(),
                videoId = p.readString(),
                action = p.readString(),
                webViewUrl = p.readString(),
                idnumber = p.readString(),
                visible = if (p.readInt() == 1) p.readInt() else null,
                completion = p.readInt(),
                completionStatus = p.readInt(),
                completionView = p.readString(),
                completionPercentage = p.readString(),
                isCompletionPercentage = p.readString(),
                completionMsg = p.readString(),
                orveride = p.readString(),
                overriddenBy = p.readString(),
                seekDisable = p.readInt(),
                score = p.readString(),
                availability = p.readString(),
                startDate = p.readString(),
                endDate = p.readString(),
                cmAvailablity = p.readInt() == 1,
                cmAvailMessage = p.readString(),
                cmCourseVisibility = p.readString(),
                timeModified = p.readString(),
                certificateIssuedDate = p.readString(),
                assignmentType = p.readString(),
                gradeScale = p.readString(),
                submittedTime = p.readString(),
                gradingTime = p.readString(),
                quizStartTime = p.readString(),
                quizEndTime = p.readString(),
                quizLastAttempt = p.readString(),
                quizSubmitTime = p.readString(),
                quizGrade = p.readString(),
                totalDiscussion = p.readInt(),
                lastDiscussionTime = p.readString(),
                filesize = p.readInt(),
                filedownloadSize = if (p.readInt() == 1) p.readInt() else null,
                filename = p.readString(),
                fileurl = p.readString(),
                fileLocal = p.readString(),
                fileStatus = p.readString(),
                videoSubtitle = p.createStringArrayList(),
                subtitleFileType = p.createStringArrayList(),
                zoomClassId = p.readString(),
                trainingServerId = p.readString(),
                trainingStartTime = p.readString(),
                timeoutTime = p.readString(),
                isRecurringMeeting = p.readString(),
                recurrenceType = p.readString(),
                monthlyRepeatOption = p.readString(),
                monthlyWeekDays = p.readString(),
                monthlyDay = p.readString(),
                monthlyWeek = p.readString(),
                availableWeekDays = p.readString(),
                meetDuration = p.readString(),
                readStatus = p.readString(),
                isBookMark = p.readString(),
                visibleStatus = p.readString(),
                greetingType = p.readString(),
                greetingTime = if (p.readInt() == 1) p.readLong() else null,
                fileDescription = p.readString(),
                repeatInterval = p.readString(),
                userName = p.readString(),
                imageUrl = p.readString(),
                scormId = p.readString(),
                scormAttempts = p.readInt(),
                scormUrl = p.readString(),
                scormDescription = p.readString(),
                positionOrder = p.readInt(),
                completionProgress = p.readDouble(),
                videoRemainingTime = p.readDouble(),
                currentPlayedTime = p.readDouble(),
                totalDuration = p.readDouble(),
                isCardSelected = p.readInt() == 1,
                downloadingProgress = p.readInt(),
                downloadingStatus = DownloadStatus.valueOf(p.readString()!!),
                videoCount = p.readInt()
            ).also { it.cmDescription = p.readString() }

            // Gives the framework a typed array of nulls of the requested size, used when arrays
            // of these models are read from a parcel.
            override fun newArray(size: Int): Array<MapleActivitiesModel?> = arrayOfNulls(size)
        }
    }
}
