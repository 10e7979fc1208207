/*
 * isDebug selects the provider that FeatureFlags.initialize registers.
 */
package nl.obleria.npo.environment

data class RuntimeOptions(val isDebug: Boolean)
