package app.runtime

import android.app.Application
import nl.obleria.npo.environment.FeatureFlags

/**
 * Registers the feature providers before anything reads a flag (ApiConfig picks its environment
 * from them).
 */
object RuntimeInitializer {
    fun initialize(application: Application, runtimeOptions: RuntimeOptions) {
        FeatureFlags.initialize(application, nl.obleria.npo.environment.RuntimeOptions(runtimeOptions.isDebug))
    }
}
