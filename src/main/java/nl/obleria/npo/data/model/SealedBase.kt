/*
 * Declares an empty sealed class, so the compiler limits which classes may extend it.
 */
package nl.obleria.npo.data.model

sealed class SealedBase
