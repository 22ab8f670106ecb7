/*
 * Models a reply that adds a list of video activities to the fields inherited from BaseResponse;
 * Gson fills each entry with its ids, module name, text and attached video and subtitle files.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoActivityResponseList(
    @SerializedName("data")
    @Expose
    var data: List<VideoActivityResponse>? = null
) : BaseResponse() {

    /**
     * Every id here, cmid included, is kept as a string, and the video and subtitle lists stay
     * null, not empty, when their keys are missing.
     */
    data class VideoActivityResponse(
        @SerializedName("activity_id")
        @Expose
        var activityId: String? = null,

        @SerializedName("cmid")
        @Expose
        var cmid: String? = null,

        @SerializedName("courseid")
        @Expose
        var courseId: String? = null,

        @SerializedName("modname")
        @Expose
        var modName: String? = null,

        @SerializedName("name")
        @Expose
        var name: String? = null,

        @SerializedName("description")
        @Expose
        var description: String? = null,

        @SerializedName("zoom_class_id")
        @Expose
        var zoomClassId: String? = null,

        @SerializedName("video_file")
        @Expose
        var videoFile: List<FileAttachmentDTO>? = null,

        @SerializedName("subtitle_files")
        @Expose
        var subtitleFile: List<FileAttachmentDTO>? = null
    )
}
