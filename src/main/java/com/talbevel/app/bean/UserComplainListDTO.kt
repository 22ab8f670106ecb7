/*
 * Maps a Gson-parsed JSON response into a list of complaint records, each holding its own list of
 * replies, which the outer class adds under the "data" key on top of BaseResponse. Both nested
 * classes implement java.io.Serializable, so one complaint and its replies can be serialized
 * without the wrapper.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * You will get complete information like [complainId], [subject], [discription], [createdAt] , [reply] etc
 * */
data class UserComplainListDTO(
    @SerializedName("data")
    @Expose
    var data: List<UserComplainDTO>? = null
) : BaseResponse() {
    /**
     * One complaint. Several property names differ from their JSON keys: dbLocalId reads "dbId",
     * complainStatus reads "status", fileLocalPath reads "file_local" and fileUrl reads "file".
     * Renaming a property is harmless, but editing a SerializedName value changes what gets
     * parsed. Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can
     * use. A payload lacking "is_sync" therefore leaves isSync at 1, and absent strings stay null.
     */
    data class UserComplainDTO(
        @SerializedName("dbId")
        @Expose
        val dbLocalId: String? = null,
        @SerializedName("complain_id")
        @Expose
        var complainId: String? = null,
        @SerializedName("subject")
        @Expose
        var subject: String? = null,
        @SerializedName("discription")
        @Expose
        var discription: String? = null,
        @SerializedName("status")
        @Expose
        var complainStatus: String? = null,
        @SerializedName("create_time")
        @Expose
        var createTime: String? = null,
        @SerializedName("course_id")
        @Expose
        var courseId: String? = null,
        @SerializedName("course_name")
        @Expose
        var courseName: String? = null,
        @SerializedName("company_id")
        @Expose
        var companyId: String? = null,
        @SerializedName("is_anonymous")
        @Expose
        var isAnonymous: String? = null,
        @SerializedName("file_local")
        @Expose
        var fileLocalPath: String? = null,
        @SerializedName("file")
        @Expose
        var fileUrl: String? = null,
        @SerializedName("file_name")
        @Expose
        var fileName: String? = null,
        @SerializedName("reply")
        @Expose
        var reply: List<UserComplainReplyDTO>? = null,
        @SerializedName("is_sync")
        @Expose
        var isSync: Int = 1
    ) : Serializable {
        /**
         * One reply under a complaint. Here "id" maps to replyId, and isSync likewise stays 1 when
         * its key is missing.
         */
        data class UserComplainReplyDTO(
            @SerializedName("id")
            @Expose
            var replyId: String? = null,
            @SerializedName("complain_id")
            @Expose
            var complainId: String? = null,
            @SerializedName("user_id")
            @Expose
            var userId: String? = null,
            @SerializedName("comment")
            @Expose
            var comment: String? = null,
            @SerializedName("name")
            @Expose
            var name: String? = null,
            @SerializedName("created_by")
            @Expose
            var createdBy: String? = null,
            @SerializedName("created_at")
            @Expose
            var createdAt: String? = null,
            @SerializedName("is_sync")
            @Expose
            var isSync: Int = 1
        ) : Serializable
    }
}
