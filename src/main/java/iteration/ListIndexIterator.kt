package iteration

/**
 * Walks a list by index from its start. The shrunk build gave its iterators one class and told
 * them apart by kind; kind 1 is this forward walk.
 */
open class ListIndexIterator<E>(protected val list: List<E>, val kind: Int) : Iterator<E> {
    protected var index = 0

    override fun hasNext() = index < list.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }
}
