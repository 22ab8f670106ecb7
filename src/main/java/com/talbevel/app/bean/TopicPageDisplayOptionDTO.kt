/*
 * Gson model of topic page display flags printheading, printintro and printlastmodified, each held
 * as a nullable string.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopicPageDisplayOptionDTO(
    @field:Expose @field:SerializedName(
        "printheading"
    ) var printheading: String?,
    @field:Expose @field:SerializedName("printintro") var printintro: String?,
    @field:Expose @field:SerializedName(
        "printlastmodified"
    ) var printlastmodified: String?
)
