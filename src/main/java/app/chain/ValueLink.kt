package app.chain

/** One link of a name-value chain that a holder prints as "name{a, b}": its value and the next link. */
class ValueLink {
    @JvmField
    var value: Any? = null

    @JvmField
    var next: ValueLink? = null
}
