/*
 * Walks a char progression as int codes, adding step on each call and stopping once the code
 * equals last, which must be reachable from first by whole steps.
 */
package app.ranges

import java.util.NoSuchElementException

class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    private val last: Int = last.code
    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    /**
     * An empty progression starts at last with hasMore false, so the first nextChar throws.
     */
    private var next: Int = if (hasMore) first.code else this.last

    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = next
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
