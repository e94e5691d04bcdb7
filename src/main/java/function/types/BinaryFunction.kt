/*
 * Declares a functional interface taking two arguments and returning R.
 */
package function.types

fun interface BinaryFunction<P1, P2, R> {
    fun apply(p1: P1, p2: P2): R
}
