/*
 * Gson envelope pairing an integer status, 0 when absent, with a SecureVideoResponse under "data"
 * and a message.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SecureVideoResponseDTO(
    @field:Expose @field:SerializedName(
        "status"
    ) var status: Int = 0, @field:Expose @field:SerializedName("data") var data: SecureVideoResponse?,
    @field:Expose @field:SerializedName("message") var message: String?
)
