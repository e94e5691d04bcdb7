/*
 * Declares a functional interface whose one method takes no arguments.
 */
package function.types

fun interface NoArgFunction<R> {
    fun invoke(): R
}
