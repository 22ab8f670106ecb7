/*
 * Holds one group of course completion criteria that Gson fills from JSON, and lets it pass
 * between Android components as a Parcelable. The outer object writes its two strings, then a
 * presence flag, a count and each nested item; each item writes its own ten fields in a fixed
 * order. Each createFromParcel reads values back in exactly its class's write order, so any change
 * to one sequence must be made to the other.
 */
package com.talbevel.app.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CourseCompletionCriteriaDTO(

    @Expose
    @SerializedName("criteriagroup")
    var criteriagroup: String? = null,

    @Expose
    @SerializedName("aggregation")
    var aggregation: String? = null,

    @Expose
    @SerializedName("value")
    var value: ArrayList<CompletionCriteriaValueModel>? = null): Parcelable
{

    // Rebuilds the object by reading the parcel in the same order writeToParcel wrote it.
    companion object CREATOR : Parcelable.Creator<CourseCompletionCriteriaDTO> {
        override fun createFromParcel(parcel: Parcel): CourseCompletionCriteriaDTO {
            return CourseCompletionCriteriaDTO(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<CompletionCriteriaValueModel>().also {
                    // The count is read once, when the range is built, before any item is read.
                    for (i in 0 until parcel.readInt()) {
                        it.add(CompletionCriteriaValueModel.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CourseCompletionCriteriaDTO?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because neither class puts file descriptors into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(criteriagroup)
        parcel.writeString(aggregation)
        // Presence flag, then the list size and its items
        value.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For a list [a, b] the parcel holds 1, 2, then all of a's fields, then all of b's
                // fields.
                parcel.writeInt(this.size)
                this.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    // One criterion within the group; the outer class reads it back through its CREATOR.
    data class CompletionCriteriaValueModel(
        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("modname")
        var modname: String? = null,

        @Expose
        @SerializedName("id")
        var completionCriteriaId: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null,

        @Expose
        @SerializedName("course_id")
        var courseId: String? = null,

        @Expose
        @SerializedName("criteriagroup")
        var criteriagroup: String? = null,

        @Expose
        @SerializedName("fileName")
        var fileName: String? = null,

        @Expose
        @SerializedName("cm_availablity")
        var cmAvail: Boolean = false,

        @Expose
        @SerializedName("cm_availablity_msg")
        var cmAvailMessage: String? = null,

        @Expose
        @SerializedName("cm_course_visibility")
        var cmCourseAvail: Boolean = false): Parcelable
    {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(modname)
            parcel.writeString(completionCriteriaId)
            parcel.writeString(type)
            parcel.writeString(courseId)
            parcel.writeString(criteriagroup)
            parcel.writeString(fileName)
            // Booleans are stored as ints, and the reader treats any nonzero value as true.
            parcel.writeInt(if (cmAvail) 1 else 0)
            parcel.writeString(cmAvailMessage)
            parcel.writeInt(if (cmCourseAvail) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CompletionCriteriaValueModel> {
            override fun createFromParcel(parcel: Parcel): CompletionCriteriaValueModel {
                // The reads are passed positionally in constructor order, so reordering the
                // constructor parameters would put values in the wrong fields.
                return CompletionCriteriaValueModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CompletionCriteriaValueModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
