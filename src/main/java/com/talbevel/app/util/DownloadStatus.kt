package com.talbevel.app.util

/** Where an activity's file stands on the device. */
enum class DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED
}
