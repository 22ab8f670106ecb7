/*
 * A data model for one submitted assignment file, whose eight nullable string fields carry the
 * JSON names Gson maps them from. It is also Parcelable, so it can travel between Android
 * components. writeToParcel writes the fields in constructor order, and CREATOR rebuilds the
 * object by reading them back in that same order. The two must therefore change together.
 */
package com.talbevel.app.dbmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TalbevelAssignmentSubmittedFileModel(
    @SerializedName("available_time")
    var availableTime: String?,

    @SerializedName("mod_name")
    var modName: String?,

    @SerializedName("file_name")
    var fileName: String?,

    @SerializedName("file_url")
    var fileUrl: String?,

    @SerializedName("file_local_path")
    var fileLocalPath: String?,

    @SerializedName("module_file_type")
    var moduleFileType: String?,

    @SerializedName("file_size")
    var fileSize: String?,

    @SerializedName("status")
    var status: String?
) : Parcelable {
    /**
     * Gives an instance with every field null, to be filled afterwards through the var properties.
     */
    constructor() : this(null, null, null, null, null, null, null, null)

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as a nullable string, so a null value comes back as null when read.
     * Adding, removing or reordering a line here shifts every later field in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.availableTime)
        out.writeString(this.modName)
        out.writeString(this.fileName)
        out.writeString(this.fileUrl)
        out.writeString(this.fileLocalPath)
        out.writeString(this.moduleFileType)
        out.writeString(this.fileSize)
        out.writeString(this.status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalbevelAssignmentSubmittedFileModel> =
            object : Parcelable.Creator<TalbevelAssignmentSubmittedFileModel> {
                // Reads the fields in the order writeToParcel writes them
                override fun createFromParcel(parcel: Parcel): TalbevelAssignmentSubmittedFileModel {
                    return TalbevelAssignmentSubmittedFileModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Supplies a typed array of nulls of the requested size, which the Parcel
                // machinery fills when reading arrays of this type.
                override fun newArray(size: Int): Array<TalbevelAssignmentSubmittedFileModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
