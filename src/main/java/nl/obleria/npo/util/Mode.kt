/*
 * Closed set of four singleton modes, allowing exhaustive when expressions.
 */
package nl.obleria.npo.util

sealed class Mode {
    object System : Mode()

    object Auto : Mode()

    object Light : Mode()

    object Dark : Mode()

}
