/*
 * Source of feature states, ranked against other providers by priority.
 */
package nl.obleria.npo.environment

interface FeatureProvider {
    fun isEnabledFor(feature: Feature): Boolean
    fun supports(feature: Feature): Boolean
    val priority: Int
}
