/*
 * Adds reply and complaint ids, both 0 unless set, to the fields that BaseResponse carries.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RaiseComplainReplyResponse(
    @SerializedName("reply_id")
    @Expose
    var replyId: Int = 0,

    @SerializedName("complain_id")
    @Expose
    var complainId: Int = 0
) : BaseResponse()
