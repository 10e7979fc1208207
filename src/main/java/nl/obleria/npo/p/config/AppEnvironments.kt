/*
 * Picks the backend environment from feature flags; the production flag is checked first, so when
 * both flags are on production wins, and staging is used only when production's flag is off.
 */
package nl.obleria.npo.p.config

import nl.obleria.npo.environment.FeatureFlags
import nl.obleria.npo.environment.TestSetting

class AppEnvironments {
    companion object {
        fun selectEnvironment() : Environment2 {
            return when {
                FeatureFlags.isEnabled(TestSetting.PRODUCTION_ENVIRONMENT) -> Environment2.ProductionEnvironment
                FeatureFlags.isEnabled(TestSetting.STAGING_ENVIRONMENT) -> Environment2.StagingEnvironment
                // Falls back to production when no environment is selected.
                else -> Environment2.ProductionEnvironment
            }
        }
    }
}
