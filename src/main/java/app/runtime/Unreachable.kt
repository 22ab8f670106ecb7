package app.runtime

/**
 * Ends a path that the code does not support.
 */
object Unreachable {
    @JvmStatic
    fun fail(value: Any?) {
        throw IllegalStateException("Unsupported: $value")
    }
}
