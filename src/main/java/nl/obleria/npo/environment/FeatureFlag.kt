package nl.obleria.npo.environment

/**
 * Every feature that can be de-/activated in a debug setting must have a key here.
 *
 * The title and description are hard coded values and not localized.
 *
 * By default every feature is de-activated.
 */
enum class FeatureFlag(override val key: String,
                       val title: String,
                       val description: String,
                       override val defaultValue: Boolean = false,
                       val radioGroup: Int = 0

) : Feature {
    /**
     * The key is the preference name read by PreferenceFeatureProvider.
     */
    SHOW_TOP2000("ap_feature_top_2000", title = "Show Top 2000", description = "Show the TOP 2000", defaultValue = false)
}
