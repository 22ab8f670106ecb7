/*
 * Holds one time-spent log entry for Gson to map to and from JSON, with string fields starting at
 * "0" and spentTime at 0.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceTimeLogsDTO(
    @SerializedName("course_id")
    @Expose
    var courseId: String? = "0",

    @SerializedName("cmId")
    @Expose
    var cmId: String? = "0",

    @SerializedName("spent_time")
    @Expose
    var spentTime: Long = 0,

    @SerializedName("date")
    @Expose
    var date: String? = "0",

    @SerializedName("time")
    @Expose
    var time: String? = "0"
) {
}
