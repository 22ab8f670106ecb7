/*
 * Carries one nullable image string read from the "image" key.
 */
package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreSplashDTO(
    @SerializedName("image")
    @Expose
    var image: String? = null
)
