/*
 * Fixed-capacity last-in-first-out pool: slots 0 to count-1 hold pooled instances, release pushes
 * onto the top and acquire pops from it. When it is full, release returns false instead of growing
 * the array, and the default capacity is 256.
 */
package app.pool

open class BoundedObjectPool : ObjectPool {
    val items: Array<Any?>
    var count: Int = 0

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        this.items = arrayOfNulls(256)
    }

    override fun release(instance: Any): Boolean {
        // The identity scan is linear in count, and releasing an instance that is already pooled
        // throws IllegalStateException.
        check(!this.isInPool(instance)) { "Already in the pool!" }
        return if (this.count < this.items.size) {
            this.items[this.count] = instance
            this.count++
            true
        } else {
            false
        }
    }

    /**
     * Unlike release, push skips the duplicate check and drops the element silently when the pool
     * is full.
     */
    fun push(element: Any?) {
        if (count < items.size) {
            items[count] = element
            count++
        }

    }

    override fun acquire(): Any? {
        val lastPooledIndex = (count - 1)
        if (lastPooledIndex >= 0) {
            val item = items[lastPooledIndex] as Any
            // The slot is cleared so that the pool keeps no reference to an instance it has handed
            // out.
            items[lastPooledIndex] = null
            count--
            return item
        }
        return null
    }

    private fun isInPool(instance: Any): Boolean {
        var i = 0
        while (i < this.count) {
            if (this.items[i] === instance) {
                return true
            }
            ++i
        }
        return false
    }
}
