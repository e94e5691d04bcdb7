/*
 * Declares a generic interface with four type parameters and no members.
 */
package function.types

interface TernaryFunction<P1, P2, P3, R>
