/*
 * Holds one assignment's details, submission and grading data, filled from JSON by Gson through
 * the @SerializedName keys and passed between Android components as a Parcelable. Every annotated
 * field is a nullable String, including marks, flags and times. writeToParcel and the private
 * Parcel constructor must agree field for field: 42 strings in declaration order, then the
 * submitted-file list, then the feedback file. Nested items use
 * TalbevelAssignmentSubmittedFileModel's own parceling. The Parcel constructor is reached only
 * through CREATOR.
 */
package com.talbevel.app.dbmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AssigmentGradeDetailModel(
    @SerializedName("full_name") val courseName: String?,
    @SerializedName("topic_name") val topicName: String?,
    @SerializedName("name") val assignmentName: String?,
    @SerializedName("available_from") val availableFrom: String?,
    @SerializedName("available_till") val availableTill: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("mod_name") val modName: String?,
    @SerializedName("is_online_type") @get:JvmName("getIsOnlineType") val isOnlineType: String?,

    @SerializedName("type") val type: String?,
    @SerializedName("is_file_type") @get:JvmName("getIsFileType") val isFileType: String?,
    @SerializedName("topic_server_id") val topicServerId: String?,
    @SerializedName("cmid") val cmId: String?,
    @SerializedName("server_id") @get:JvmName("getAssignmentServerId") val assignmentServerid: String?,
    @SerializedName("text") val submittedText: String?,
    @SerializedName("is_submit") @get:JvmName("getIsSubmit") val isSubmit: String?,
    @SerializedName("submit_id") val submitId: String?,

    @SerializedName("available_time") val availableTime: String?,
    @SerializedName("file_name") val submittedFileName: String?,

    @SerializedName("user_marks") val userMarks: String?,
    @SerializedName("avg_marks") val avgMarks: String?,
    @SerializedName("hightest_marks") val highestMarks: String?,
    @SerializedName("grading_time") val gradingTime: String?,
    @SerializedName("score") val score: String?,
    @SerializedName("grade_scale") val gradeScale: String?,
    @SerializedName("web_view_url") val webViewUrl: String?,
    @SerializedName("max_file_submissions") val maxFileSubmissions: String?,
    @SerializedName("max_submission_size_bytes") val maxFileSubmissionsSize: String?,
    @SerializedName("filetypes_list") val fileTypesList: String?,
    @SerializedName("gradedon") val gradedOn: String?,
    @SerializedName("gradedby") val gradedBy: String?,
    @SerializedName("feedbackcomment") val feedbackComment: String?,
    @SerializedName("word_limit") val wordLimit: String?,

    @SerializedName("fileurl") val fileUrl: String?,
    @SerializedName("display_description") val displayDescription: String?,

    @SerializedName("filename") val assignmentFileName: String?,
    @SerializedName("file_local_path") var fileLocalPath: String?,
    @SerializedName("file_id") val fileId: String?,
    @SerializedName("contentsize") val contentSize: String?,

    @SerializedName("grade") val grade: String?,
    @SerializedName("grade_pass") val gradePass: String?,
    @SerializedName("status") val status : String?,
    @SerializedName("resubmitflag") val resubmitFlag: String?,

    @JvmField var submittedFileList: ArrayList<TalbevelAssignmentSubmittedFileModel>?,
    @JvmField var feedbackFile: TalbevelAssignmentSubmittedFileModel?
) : Parcelable {

    // parcel constructor
    private constructor(root: Parcel) : this(
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        root.readString(),
        submittedFileList = if (root.readInt() == 0) null
        else ArrayList<TalbevelAssignmentSubmittedFileModel>().apply {
            // The count is read after the presence flag. Each item is then read in sequence from
            // the same parcel, so it must match TalbevelAssignmentSubmittedFileModel's own write
            // order.
            repeat(root.readInt()) {
                // Each read advances the parcel position by one item. Reading a different number
                // of items than was written would shift every later value, including the
                // feedback-file flag.
                add(
                    TalbevelAssignmentSubmittedFileModel.CREATOR.createFromParcel(
                        root
                    )
                )
            }
        },
        feedbackFile =
        if (root.readInt() == 0) null
        else TalbevelAssignmentSubmittedFileModel.CREATOR.createFromParcel(
            root
        )
    )

    // Returning 0 means this object writes no file descriptors.
    override fun describeContents() = 0
    // Writes the 42 strings in exactly the order the Parcel constructor reads them. Adding,
    // removing or reordering a field needs the same change in both places, or every following
    // value lands in the wrong property.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(courseName)
            writeString(topicName)
            writeString(assignmentName)
            writeString(availableFrom)
            writeString(availableTill)
            writeString(description)
            writeString(modName)
            writeString(isOnlineType)
            writeString(type)
            writeString(isFileType)
            writeString(topicServerId)
            writeString(cmId)
            writeString(assignmentServerid)
            writeString(submittedText)
            writeString(isSubmit)
            writeString(submitId)
            writeString(availableTime)
            writeString(submittedFileName)
            writeString(userMarks)
            writeString(avgMarks)
            writeString(highestMarks)
            writeString(gradingTime)
            writeString(score)
            writeString(gradeScale)
            writeString(webViewUrl)
            writeString(maxFileSubmissions)
            writeString(maxFileSubmissionsSize)
            writeString(fileTypesList)
            writeString(gradedOn)
            writeString(gradedBy)
            writeString(feedbackComment)
            writeString(wordLimit)
            writeString(fileUrl)
            writeString(displayDescription)
            writeString(assignmentFileName)
            writeString(fileLocalPath)
            writeString(fileId)
            writeString(contentSize)
            writeString(grade)
            writeString(gradePass)
            writeString(status)
            writeString(resubmitFlag)
            // The layout is a presence flag, then the size, then each item. let returns the Unit
            // from forEach, which is non-null, so the elvis branch writes 0 only when the list is
            // null. An empty list writes 1 then 0 and comes back as an empty list, not null.
            submittedFileList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            } ?: apply { writeInt(0) }
            // The single feedback file uses the same flag-then-body layout: 1 followed by its
            // fields, or only 0 when it is null.
            feedbackFile?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: apply { writeInt(0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssigmentGradeDetailModel> {
            override fun createFromParcel(parcel: Parcel) = AssigmentGradeDetailModel(parcel)

            // Returns an array of nulls of the requested size, for Parcel's typed-array reads.
            override fun newArray(size: Int) = arrayOfNulls<AssigmentGradeDetailModel>(size)
        }
    }
}
