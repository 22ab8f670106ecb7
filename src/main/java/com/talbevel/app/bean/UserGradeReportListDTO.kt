/*
 * Maps a grade report response through Gson: a status code, an optional message and a nullable
 * list of grade entries, each naming a course, an activity and its grade details. Every field
 * carries @Expose, so all of them still map under a Gson that skips unexposed fields.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. Keys missing from the
 * JSON then keep their defaults, for example status 0 and data null.
 */
data class UserGradeReportListDTO (
    @field:Expose @field:SerializedName("status") var status: Int = 0,
    @field:Expose @field:SerializedName("data") var data: List<UserGradeReportDTO> ? = null,
    @field:Expose @field:SerializedName("message") var message: String? = null
)
{

    /**
     * A missing course_id stays -1, while a missing activity_id or order becomes 0. Grade, range
     * and percentage are kept as strings, exactly as received.
     */
    data class UserGradeReportDTO(

        @field:Expose @field:SerializedName("course_name") var courseName: String? = null,
        @field:Expose @field:SerializedName("course_id") var courseId: Int = -1,
        @field:Expose @field:SerializedName("grade") var grade: String? = null,

        @field:Expose @field:SerializedName("activity") var activity: String? = null,
        @field:Expose @field:SerializedName("activity_id") var activityId: Int = 0,
        @field:Expose @field:SerializedName("range") var range: String? = null,
        @field:Expose @field:SerializedName("percentage") var percentage: String? = null,
        @field:Expose @field:SerializedName("feedback") var feedback: String? = null,
        @field:Expose @field:SerializedName("itemtype") var itemType: String? = null,
        @field:Expose @field:SerializedName("itemmodule") var itemModule: String? = null,
        @field:Expose @field:SerializedName("report_type") var reportType: String? = null,
        @field:Expose @field:SerializedName("role") var role: String? = null,
        @field:Expose @field:SerializedName("order") var order: Int = 0
    )

}
