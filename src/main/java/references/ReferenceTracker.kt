package references

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to a tracked value, remembered by [key] until its value is collected. */
class TrackedReference(@JvmField val key: Any, value: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(value, queue)

/**
 * Tracks values weakly by key. Collected values come back through [referenceQueue], and
 * [app.tasks.TaskRunner] kind 2 forgets their keys on a thread of its own.
 */
class ReferenceTracker {
    @JvmField val referenceQueue = ReferenceQueue<Any>()
    @JvmField val references = HashMap<Any, TrackedReference>()

    @Synchronized
    fun track(key: Any, value: Any) {
        references[key] = TrackedReference(key, value, referenceQueue)
    }

    @Synchronized
    fun get(key: Any): Any? = references[key]?.get()

    @Synchronized
    fun cleanupReference(reference: TrackedReference) {
        // A newer reference may stand under the same key; only the collected one goes.
        if (references[reference.key] === reference) {
            references.remove(reference.key)
        }
    }
}
