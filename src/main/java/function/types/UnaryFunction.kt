/*
 * Declares a functional interface mapping one P1 argument to an R.
 */
package function.types

fun interface UnaryFunction<P1, R> {
    fun apply(p1: P1): R
}
