/*
 * Gson model for a reply whose JSON "data" object becomes a RaiseComplainReplyResponse, on top of
 * BaseResponse.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RaiseComplainReplyResponseDTO(

    @Expose
    @SerializedName("data")
    var data: RaiseComplainReplyResponse? = null
) : BaseResponse()
