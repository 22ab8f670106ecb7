/*
 * Describes a file attachment that Gson can fill from several JSON key spellings and that Android
 * can pass between components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order, with the size written as a presence flag followed by
 * its value.
 */
package com.talbevel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson accepts any alternate key when reading but writes only the primary name, so a "url" key
 * fills fileUrl and is written back as "fileurl".
 */
data class FileAttachmentDTO(
    @SerializedName(value = "filename", alternate = ["fileName"])
    @Expose
    var fileName: String? = null,

    @SerializedName(
        value = "fileurl",
        alternate = ["url", "file_url", "download_url"]
    )
    @Expose
    var fileUrl: String? = null,

    @SerializedName(
        value = "contentsize",
        alternate = ["filesize", "file_size", "fileSize", "contentlength"]
    )
    @Expose
    var fileSize: Int? = null,

    @SerializedName(
        value = "filetype",
        alternate = ["mimetype"]
    )
    @Expose
    var fileType: String? = null,

    @SerializedName(
        value = "file_id",
        alternate = ["fileid", "id"]
    )
    @Expose
    var fileId: String? = null,

    @SerializedName(
        value = "file_local_path",
        alternate = ["filePath"]
    )
    @Expose
    var fileLocalPath: String? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null file size, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<FileAttachmentDTO> {
        override fun createFromParcel(parcel: Parcel): FileAttachmentDTO = FileAttachmentDTO(parcel)
        override fun newArray(size: Int): Array<FileAttachmentDTO?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        // A local copy lets the null check smart-cast the size, which a mutable property cannot
        // be.
        val size = fileSize
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        parcel.writeString(fileType)
        parcel.writeString(fileId)
        parcel.writeString(fileLocalPath)
    }

    override fun describeContents(): Int = 0
}
