/*
 * Maps a quiz id and its attempt, both strings, through Gson.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.SerializedName

data class LastAttemptDTO(
    @SerializedName("quizid")
    var quizId: String? = null,

    @SerializedName("attempt")
    var attempt: String? = null
) {
}
