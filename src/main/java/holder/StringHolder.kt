package holder

/**
 * Wraps a string; equality, hash code and text all come from the wrapped value.
 */
class StringHolder(@JvmField val value: String) {
    override fun equals(other: Any?): Boolean {
        return if (other is StringHolder) {
            value == other.value
        } else false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
