/*
 * Yields ints from first toward last by step and ends after returning last itself; last must be
 * reachable from first by whole steps, so next never passes it.
 */
package app.ranges

import java.util.NoSuchElementException

class IntProgressionIterator(
        first: Int,
        private val last: Int,
        val step: Int
) : IntIterator() {
    private var hasMore = if (step > 0) first <= last else first >= last
    private var next = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
