package com.talbevel.app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//*************************************************************
// Klasa obiektu odpowiedzi
data class ActivityCompletionResponseDTO (
    @Expose
    @SerializedName("status")
    var status: Int? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)
