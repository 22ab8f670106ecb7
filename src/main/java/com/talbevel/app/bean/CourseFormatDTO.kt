/*
 * Holds a course format description that Gson fills from JSON; each field is read from the key
 * named in its @SerializedName, and @Expose marks it for serialization.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CourseFormatDTO(

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null,

        @Expose
        @SerializedName("displaysections")
        var displaySections: Int = 0,

        @Expose
        @SerializedName("contentorder")
        var contentOrder: Int = 0,

        @Expose
        @SerializedName("settings")
        var settings: ArrayList<Category>? = null)
