/*
 * Pairs a nullable string key with a nullable list of MapleActivitiesModel. It parcels the key,
 * then a 1/0 presence flag, then the count and each item using MapleActivitiesModel's own
 * parceling; the Parcel constructor reads them back in that same order.
 */
package com.talbevel.app.dbmodel

import android.os.Parcel
import android.os.Parcelable

data class CourseVideoModal(
    var key: String?,
    var value: List<MapleActivitiesModel>?
) : Parcelable {

    // parcel constructor
    private constructor(root: Parcel) : this(
        root.readString(),
        value = if (root.readInt() == 0) null
        else ArrayList<MapleActivitiesModel>().apply {
            repeat(root.readInt()) {
                add(
                    MapleActivitiesModel.CREATOR.createFromParcel(
                        root
                    )
                )
            }
        })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            // An empty list writes 1 then 0 and is read back as an empty ArrayList; only a null
            // list writes a lone 0.
            value?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            } ?: apply { writeInt(0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseVideoModal> {
            override fun createFromParcel(parcel: Parcel) = CourseVideoModal(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CourseVideoModal>(size)
        }
    }
}
