package app.dialog

/** Told by the download sheet whether the user went on with the course download. */
fun interface DownloadProceedListener {
    fun onDownloadProceed(proceed: Boolean)
}
