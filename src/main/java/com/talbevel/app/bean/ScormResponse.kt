/*
 * Gson model that reads a ScormSubmitResponse from the "data" key, extending BaseResponse.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScormResponse(
    @SerializedName("data")
    @Expose
    var data: ScormSubmitResponse? = null
) : BaseResponse()
