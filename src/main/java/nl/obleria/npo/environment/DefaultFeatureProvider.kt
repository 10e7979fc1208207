/*
 * Answers feature queries with fixed values and ignores stored settings and each feature's
 * defaultValue, so only PRODUCTION_ENVIRONMENT is on. It supports every feature, and its priority
 * of 3 means FeatureFlags prefers any supporting provider with a lower number.
 */
package nl.obleria.npo.environment

class DefaultFeatureProvider : FeatureProvider {
    override val priority: Int = 3

    override fun isEnabledFor(feature: Feature): Boolean {
        when (feature) {
            is FeatureFlag -> when (feature) {
                FeatureFlag.SHOW_TOP2000 -> return false
            }
            is TestSetting -> when (feature) {
                TestSetting.PRODUCTION_ENVIRONMENT -> return true
                TestSetting.STAGING_ENVIRONMENT -> return false
                TestSetting.SHOW_TRACKING_DEBUG -> return false
                TestSetting.LEAK_CANARY -> return false
            }
            else -> throw UnsupportedOperationException("This should never happen. A feature must either be a FeatureFlag or TestSetting!")
        }
        return false
    }

    override fun supports(feature: Feature) = true
}
