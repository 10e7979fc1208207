/*
 * Debug-build provider that reads each feature from preferences under its key and falls back to
 * its defaultValue. Its priority of 2 ranks it before DefaultFeatureProvider.
 */
package nl.obleria.npo.environment

import android.content.Context

class PreferenceFeatureProvider(applicationContext: Context) : FeatureProvider {
    override val priority: Int = 2
    private val preferences = FlagPreferences(applicationContext, "runtime.featureflags")

    override fun isEnabledFor(feature: Feature): Boolean {
        return preferences.getBoolean(feature.key, feature.defaultValue)
    }

    override fun supports(feature: Feature) = true
}
