package app.config

import app.runtime.FeatureFlags
import nl.obleria.npo.luister.flags.TestSetting

sealed class ApiConfig {

    companion object Current {

        /**
         * Production wins when both flags are set, and is also returned when neither is set.
         */
        fun get(): EnvironmentConfig =
            when {
                FeatureFlags.isEnabled(TestSetting.PRODUCTION_ENVIRONMENT) -> EnvironmentConfig.ProductionConfig
                FeatureFlags.isEnabled(TestSetting.STAGING_ENVIRONMENT) -> EnvironmentConfig.StagingConfig
                else -> EnvironmentConfig.ProductionConfig
            }
    }
}
