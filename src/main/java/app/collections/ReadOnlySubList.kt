/*
 * A view over a range of another read-only list: it copies no elements and maps each index onto
 * the source by adding the start offset.
 */
package app.collections

import app.ui.list.StringHelper
import checks.RangeChecks
import java.util.RandomAccess

class ReadOnlySubList<E>(
        private val source: AbstractReadOnlyList<E>,
        fromIndex: Int,
        toIndex: Int
) : AbstractReadOnlyList<E>(), RandomAccess {
    private val offset: Int
    private val length: Int

    init {
        RangeChecks.checkRangeBounds(fromIndex, toIndex, source.size)
        offset = fromIndex
        length = toIndex - fromIndex
    }

    override val size get() = length

    /**
     * Checks against the view's length, not the source's; with offset 2, index 1 reads source[3].
     */
    override fun get(index: Int): E {
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException(StringHelper.buildMessage(index, length, "index: ", ", size: "))
        }
        return source[offset + index]
    }
}
