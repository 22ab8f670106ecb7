/*
 * Base for read-only lists: a subclass supplies size and get, and equality, hashing, index
 * searches, sub-lists and list iterators are built here on top of them.
 */
package app.collections

import iteration.ListIndexIterator

abstract class AbstractReadOnlyList<E> : AbstractCollection<E>(), List<E> {
    final override fun subList(fromIndex: Int, toIndex: Int) = ReadOnlySubList(this, fromIndex, toIndex)

    final override fun listIterator() = ReadOnlyListIterator(this, 0)

    final override fun listIterator(index: Int) = ReadOnlyListIterator(this, index)

    /**
     * Equal to any List with the same elements in the same order; sizes are compared first, so the
     * other iterator is never advanced past its end.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        if (size != other.size) {
            return false
        }
        val otherIterator = other.iterator()
        for (element in this) {
            if (element != otherIterator.next()) {
                return false
            }
        }
        return true
    }

    /**
     * Uses the java.util.List formula so equal lists hash alike; for [1, 2] it gives 31 * (31 * 1
     * + 1) + 2 = 994.
     */
    final override fun hashCode(): Int {
        var hashCode = 1
        for (element in this) {
            hashCode = 31 * hashCode + (element?.hashCode() ?: 0)
        }
        return hashCode
    }

    override fun iterator() = ListIndexIterator(this, 1)

    override fun indexOf(element: E): Int {
        var index = 0
        for (item in this) {
            if (item == element) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Walks backward from the end; once previous() returns a match, nextIndex() is that match's
     * own index.
     */
    override fun lastIndexOf(element: E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                return iterator.nextIndex()
            }
        }
        return -1
    }
}
