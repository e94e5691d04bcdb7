/*
 * A char range with step 1 whose equality and hash treat every empty range as one value, matching
 * EMPTY.
 */
package app.ranges

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1) {

    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    /**
     * Returning -1 for every empty range keeps equal empty ranges equal in hash; 'a'..'c' gives
     * 31*97+99 = 3106.
     */
    override fun hashCode(): Int {
        return if (isEmpty())
            -1
        else
            31 * first.hashCode() + last.hashCode()
    }

    fun isEmpty(): Boolean {
        return first > last
    }

    override fun toString(): String = "$first..$last"

    public companion object {
        /**
         * An empty range of values of type Char.
         */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
