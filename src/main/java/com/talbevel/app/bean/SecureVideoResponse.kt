/*
 * Gson model of the "data" payload in SecureVideoResponseDTO: status, otp and playbackInfo.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SecureVideoResponse(
    @field:Expose @field:SerializedName(
        "status"
    ) var status: Boolean?, @field:Expose @field:SerializedName("otp") var otp: String?,
    @field:Expose @field:SerializedName("playbackInfo") var playbackInfo: String?,
    @field:Expose @field:SerializedName("validupto") var validUpTo: Long = 0L
)
