package app.collections

import iteration.ListIndexIterator

/**
 * Walks a list both ways, starting before the element at the given index.
 */
class ReadOnlyListIterator<E>(list: List<E>, index: Int) : ListIndexIterator<E>(list, 1), ListIterator<E> {
    init {
        if (index < 0 || index > list.size) throw IndexOutOfBoundsException("index: $index, size: ${list.size}")
        this.index = index
    }

    override fun hasPrevious() = index > 0

    override fun nextIndex() = index

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun previousIndex() = index - 1
}
