package com.ralronia.aegis.media

import java.io.Serializable

class Chapter : Serializable {
    var title: String? = null
    var startTime: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chapter) return false

        if (title != other.title) return false
        if (startTime != other.startTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to zero, matching equals, which accepts nulls. A chapter with a
        // null title or startTime can be hashed, for example in a HashSet.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Chapter(title=$title, startTime=$startTime)"
    }
}
