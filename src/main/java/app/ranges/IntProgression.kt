package app.ranges

/**
 * The Int twin of CharProgression, the supertype IntRange extends: kotlin.ranges.IntProgression
 * has an internal constructor, so it cannot be extended outside the stdlib.
 */
open class IntProgression

internal constructor(
        start: Int,
        endInclusive: Int,
        step: Int
) : Iterable<Int> {
    // fromClosedRange rejects a zero step and Int.MIN_VALUE, as CharProgression does.
    public val first: Int = start
    public val last: Int = kotlin.ranges.IntProgression.fromClosedRange(start, endInclusive, step).last
    public val step: Int = step

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)
}
