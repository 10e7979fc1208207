/*
 * Picks which backend environment config the app uses, based on test feature flags.
 */
package app.config

import nl.obleria.npo.environment.FeatureFlags
import nl.obleria.npo.environment.TestSetting

sealed class ApiConfig {

    companion object Current {

        fun environment(): EnvironmentConfig =
            when {
                // Production is checked first, so it wins when both flags are on; with neither
                // flag on, production is the default.
                FeatureFlags.isEnabled(TestSetting.PRODUCTION_ENVIRONMENT) -> EnvironmentConfig.ProductionConfig
                FeatureFlags.isEnabled(TestSetting.STAGING_ENVIRONMENT) -> EnvironmentConfig.StagingConfig
                else -> EnvironmentConfig.ProductionConfig
            }
    }
}
