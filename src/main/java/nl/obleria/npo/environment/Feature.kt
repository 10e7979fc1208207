/*
 * Common shape of flags and test settings: a storage key and a fallback value.
 */
package nl.obleria.npo.environment

interface Feature {
    val key: String
    val defaultValue: Boolean
}
