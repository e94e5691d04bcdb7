/*
 * Holds a stepped char sequence: construction checks the step, trims the end to the last char
 * actually reached, and CharProgressionIterator walks it.
 */
package app.ranges

open class CharProgression

internal constructor(
        start: Char,
        endInclusive: Char,
        step: Int
) : Iterable<Char> {
    // Runs before the property initializers below, so a bad step fails before last is computed.
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Char = start
    // For example, 'a' to 'e' by 3 gives last 'd'.
    public val last: Char = kotlin.ranges.CharProgression.fromClosedRange(start, endInclusive, step).last
    public val step: Int = step

    override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)
}
