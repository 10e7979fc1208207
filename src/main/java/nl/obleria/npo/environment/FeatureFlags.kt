/*
 * Central lookup for features: providers are registered, then isEnabled asks the supporting
 * provider with the lowest priority number. initialize registers one provider chosen by build
 * type, backed by preferences for debug and by fixed values otherwise, and should run before any
 * lookup.
 */
package nl.obleria.npo.environment

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

object FeatureFlags {
    private val providers = CopyOnWriteArrayList<FeatureProvider>()

    @JvmStatic
    fun register(provider: FeatureProvider) {
        providers.add(provider)
    }

    @JvmStatic
    fun initialize(context: Context, runtimeOptions: RuntimeOptions) {
        if (runtimeOptions.isDebug) {
            register(PreferenceFeatureProvider(context))
        } else {
            register(DefaultFeatureProvider())
        }
    }

    @JvmStatic
    fun isEnabled(feature: Feature): Boolean {
        // Example: with priorities 2 and 3 registered, the provider with priority 2 answers; with
        // none registered, the feature's defaultValue is returned.
        return providers.filter { it.supports(feature) }
                .sortedBy { it.priority }
                .firstOrNull()?.isEnabledFor(feature) ?: feature.defaultValue
    }
}
