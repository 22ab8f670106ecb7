package app.streams

import java.util.logging.Logger

/**
 * Holds the log of the stream helpers.
 */
object CourseLinkHost {
    @JvmField
    val logger: Logger = Logger.getLogger("okio.Okio")
}
