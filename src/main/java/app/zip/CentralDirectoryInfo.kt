package app.zip

/**
 * Where a zip file's central directory lies: its byte offset and size.
 */
class CentralDirectoryInfo(val kind: Int) {
    var offset: Long = 0
    var size: Long = 0
}
