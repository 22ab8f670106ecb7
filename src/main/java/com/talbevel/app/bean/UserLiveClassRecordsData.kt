/*
 * Models the JSON reply for a user's live-class records so Gson can build objects from it: the
 * outer class holds a numeric status, a message and a list of records, and each record holds one
 * class session's names, organizer, times, durations and attendance. Keys missing from the JSON
 * leave their field at its default: null, or 0 for status.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin generates a no-argument constructor,
 * which Gson can call before filling fields from the JSON.
 */
data class UserLiveClassRecordsData(
    @field:Expose
    @field:SerializedName("status")
    var status: Int = 0,

    @field:Expose
    @field:SerializedName("data")
    var data: List<UserLiveClassRecord>? = null,

    @field:Expose
    @field:SerializedName("message")
    var message: String? = null
) {
    /**
     * The JSON key "id" is stored in trainingId, and times and durations are kept as unparsed
     * strings; cmid is the only field read as a number.
     */
    data class UserLiveClassRecord(

        @field:Expose
        @field:SerializedName("id")
        var trainingId: String? = null,

        @field:Expose
        @field:SerializedName("trainingname")
        var trainingname: String? = null,

        @field:Expose
        @field:SerializedName("course_name")
        var courseName: String? = null,

        @field:Expose
        @field:SerializedName("organizer")
        var organizer: String? = null,

        @field:Expose
        @field:SerializedName("email")
        var email: String? = null,

        @field:Expose
        @field:SerializedName("trainingstarttime")
        var trainingStartTime: String? = null,

        @field:Expose
        @field:SerializedName("attended_status")
        var attendedStatus: String? = null,

        @field:Expose
        @field:SerializedName("duration")
        var duration: String? = null,

        @field:Expose
        @field:SerializedName("total_user_duration")
        var totalUserDuration: String? = null,

        @field:Expose
        @field:SerializedName("trainingendtime")
        var trainingEndTime: String? = null,

        @field:Expose
        @field:SerializedName("cmid")
        var cmid: Int? = null,

        @field:Expose
        @field:SerializedName("class_type")
        var classType: String? = null
    )
}
