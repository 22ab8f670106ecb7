/*
 * Maps a JSON reply onto a status code, an optional message and an optional nested error object,
 * using the JSON keys given by each SerializedName.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open so other responses can extend it; status becomes 0 when the JSON omits it.
 */
open class BaseResponse(
        @Expose
        @SerializedName("status")
        var status: Int = 0,

        @Expose
        @SerializedName("message")
        var message: String? = null,

        @Expose
        @SerializedName("error")
        var error: ErrorData? = null
) {
    /**
     * Every field is nullable, so an error object with keys missing still parses.
     */
    data class ErrorData(
            @Expose
            @SerializedName("exception")
            var exception: String? = null,

            @Expose
            @SerializedName("errorcode")
            var errorcode: String? = null,

            @Expose
            @SerializedName("message")
            var message: String? = null,

            @Expose
            @SerializedName("debuginfo")
            var debuginfo: String? = null
    )
}
