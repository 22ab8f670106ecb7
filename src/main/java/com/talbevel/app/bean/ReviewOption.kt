/*
 * Gson model of per-question review fields, each bound to its JSON key by @SerializedName; a
 * missing key leaves attempt false and the rest null.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.SerializedName

data class ReviewOption(
    @SerializedName("attempt") var attempt: Boolean = false,
    @SerializedName("correctness") var correctNess: String? = null,
    @SerializedName("marks") var marks: String? = null,
    @SerializedName("feedback") var feedback: String? = null,
    @SerializedName("generalfeedback") var generalfeedback: String? = null,
    @SerializedName("rightanswer") var rightanswer: String? = null,
    @SerializedName("overallfeedback") var overallfeedback: String? = null,
)
