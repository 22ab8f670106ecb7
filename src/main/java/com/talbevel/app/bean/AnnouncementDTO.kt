/*
 * Maps an announcement response (a status, a message and a list of announcements, each with
 * optional file attachments) from JSON through Gson, and lets it travel between Android components
 * as a Parcelable. Gson fills fields by their @SerializedName keys; @Expose only matters when the
 * Gson instance is built to skip unexposed fields. To parcel, the object writes status, then
 * message, then a flagged and counted list, and each nested Data and AnnouncementFileDTO writes
 * its own fields. Each Parcel constructor reads back in exactly the order its writeToParcel
 * writes, so adding or reordering a field means changing both sides together.
 */
package com.talbevel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AnnouncementDTO(
    @Expose
    @SerializedName("status")
    var status: Int = 0,
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("data")
    var data: List<Data>? = null,
) : Parcelable {
    /**
     * Reads in writeToParcel's order. A flag of 0 yields null data. Any other flag is followed by
     * a count and that many Data records, so an empty list round-trips as flag 1 and size 0, not
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Data>(size)
            // Each Data reads exactly the fields it wrote, which leaves the parcel positioned at
            // the start of the next record.
            repeat(size) { list.add(Data.CREATOR.createFromParcel(parcel)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val list = data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader can size its ArrayList and knows how
            // many records to consume.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because nothing here holds file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<AnnouncementDTO> {
        override fun createFromParcel(parcel: Parcel): AnnouncementDTO {
            return AnnouncementDTO(parcel)
        }

        override fun newArray(size: Int): Array<AnnouncementDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor and keys missing
     * from the JSON keep these defaults. All of them are null except markreadUserId, which starts
     * as an empty string.
     */
    data class Data(
        @Expose
        @SerializedName("announcement_id")
        var announcementId: Int? = null,


        @Expose
        @SerializedName("subject")
        var subject: String? = null,


        @Expose
        @SerializedName("discription")
        var discription: String? = null,


        @Expose
        @SerializedName("role")
        var role: String? = null,


        @Expose
        @SerializedName("active")
        var active: Boolean? = null,


        @Expose
        @SerializedName("company_id")
        var companyId: Int? = null,


        @Expose
        @SerializedName("company_name")
        var companyName: String? = null,


        @Expose
        @SerializedName("url")
        var url: String? = null,


        @Expose
        @SerializedName("show_popup")
        var showPopup: Int? = null,


        @Expose
        @SerializedName("popup_type")
        var popupType: String? = null,


        @Expose
        @SerializedName("is_read")
        var isRead: Boolean? = null,


        @Expose
        @SerializedName("force_user_read")
        var forceUserRead: String? = null,


        @Expose
        @SerializedName("create_time")
        var createTime: Int? = null,


        @Expose
        @SerializedName("markread_user_id")
        var markreadUserId: String? = "",


        @Expose
        @SerializedName("filedetails")
        var fileAttachmentDTO: ArrayList<AnnouncementFileDTO>? = null,
    ) : Parcelable {
        /**
         * Each Int? and Boolean? field is read as a presence flag, then a value only when the flag
         * is nonzero. A Boolean comes back as an int where nonzero means true; for example, active
         * = false is written as 1, 0 and read back as false. Strings need no flag because
         * readString restores null itself.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<AnnouncementFileDTO>(size)
                // Attachments are read as a counted sequence, mirroring the flag, size and items
                // written at the end of writeToParcel.
                repeat(size) { list.add(AnnouncementFileDTO.CREATOR.createFromParcel(parcel)) }
                list
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Parcel.writeInt cannot carry null, so each nullable number goes through the flagged
            // helper.
            writeNullableInt(parcel, announcementId)
            parcel.writeString(subject)
            parcel.writeString(discription)
            parcel.writeString(role)
            writeNullableBoolean(parcel, active)
            writeNullableInt(parcel, companyId)
            parcel.writeString(companyName)
            parcel.writeString(url)
            writeNullableInt(parcel, showPopup)
            parcel.writeString(popupType)
            writeNullableBoolean(parcel, isRead)
            parcel.writeString(forceUserRead)
            writeNullableInt(parcel, createTime)
            parcel.writeString(markreadUserId)
            // The property is a mutable var, so Kotlin will not smart-cast it after a null check.
            // Copying it to a local val allows the non-null loop.
            val files = fileAttachmentDTO
            if (files == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(files.size)
                for (file in files) {
                    file.writeToParcel(parcel, flags)
                }
            }
        }

        // Presence flag (0 = null, 1 = present) followed by the value
        private fun writeNullableInt(parcel: Parcel, value: Int?) {
            // For example, 42 is written as 1 then 42, while null is written as a single 0. The
            // reader therefore must not read a value after a 0 flag.
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }

        // Presence flag (0 = null, 1 = present) followed by the value as 0/1
        private fun writeNullableBoolean(parcel: Parcel, value: Boolean?) {
            // true is written as 1, 1, false as 1, 0 and null as a lone 0, matching the reader's
            // "!= 0" test.
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (value) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * fileSize is a non-null Int defaulting to 0, so a missing "filesize" key gives 0 and the
         * parcel stores it with no presence flag.
         */
        data class AnnouncementFileDTO(
            @Expose
            @SerializedName("filename")
            var fileName: String? = null,


            @Expose
            @SerializedName("url")
            var fileUrl: String? = null,


            @Expose
            @SerializedName("id")
            var fileId: String? = null,


            @Expose
            @SerializedName("filesize")
            var fileSize: Int = 0,
        ) : Parcelable {
            /**
             * Reads three strings then one int, the same order writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(fileName)
                parcel.writeString(fileUrl)
                parcel.writeString(fileId)
                parcel.writeInt(fileSize)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AnnouncementFileDTO> {
                override fun createFromParcel(parcel: Parcel): AnnouncementFileDTO {
                    return AnnouncementFileDTO(parcel)
                }

                override fun newArray(size: Int): Array<AnnouncementFileDTO?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
