/*
 * Maps a response whose "data" array lists pairs of discussion and post ids, adding them to the
 * fields BaseResponse already carries.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForumDiscussionResponseDTO(
    @SerializedName("data")
    @Expose
    var data: ArrayList<ForumDiscussionResponseDataDTO>? = null
) : BaseResponse() {
    data class ForumDiscussionResponseDataDTO(
        @SerializedName("discussionid")
        @Expose
        var discussionId: String? = null,

        @SerializedName("postid")
        @Expose
        var postId: String? = null
    )
}
