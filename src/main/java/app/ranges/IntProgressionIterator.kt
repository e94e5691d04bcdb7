package app.ranges

import pg.p_2

import java.util.NoSuchElementException

class IntProgressionIterator(
        first: Int,
        private val last: Int,
        val step: Int
) : p_2() {
    /**
     * Starts false when the step points away from last.
     */
    private var hasMore = if (step > 0) first <= last else first >= last
    private var next = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun a(): Int {
        val value = next
        // Stops only on equality, so last must be reachable from first by step.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
