package com.talbevel.app.bean

//*************************************************************
// Klasa obiektu ukończenia aktywności
data class ActivityCompletionDTO (
        var cmId: String? = null, //Course module ID
        var completionStatus: String? = null, //Completion status
        var videoDuration: String? = null, //Video duration
        var videoPlayedTime: String? = null, //Video played time
        var videoRemainingTime: String? = null //Remaining time
)
