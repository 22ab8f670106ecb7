package app.pool

/**
 * Keeps released instances for reuse.
 */
interface ObjectPool {
    /** Takes an instance back; false when the pool keeps no more. */
    fun release(instance: Any): Boolean

    /** A kept instance, or null when there is none. */
    fun acquire(): Any?
}
