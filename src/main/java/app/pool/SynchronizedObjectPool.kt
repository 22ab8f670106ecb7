/*
 * Puts release and acquire under one private lock so threads can share the bounded pool.
 */
package app.pool

class SynchronizedObjectPool(maxPoolSize: Int) : BoundedObjectPool(maxPoolSize) {
    val lock = Any()

    override fun release(instance: Any) = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire() = synchronized(lock) {
        super.acquire()
    }
}
