/*
 * Gson model of the "data" object in ScormResponse, holding the "scorm_id" string.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScormSubmitResponse(
    @SerializedName("scorm_id")
    @Expose
    var scormId: String? = null
) : BaseResponse()
