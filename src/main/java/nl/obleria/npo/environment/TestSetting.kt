package nl.obleria.npo.environment

/**
 * Every test setting needs to have a key value here.
 *
 * The title and description are hard-coded values and not localized!
 */
enum class TestSetting(override val key: String,
                       val title: String,
                       val description: String,
                       override val defaultValue: Boolean = false,
                       val radioGroup: Int = 0
) : Feature {

    /**
     * Developer debug: Force a debug build to use the staging environment.
     */
    STAGING_ENVIRONMENT(
            key = "app_test_staging_environment",
            title = "Use STAGING environment",
            description = "The application will use the staging environment.",
            defaultValue = true,
            radioGroup = 1
    ),

    /**
     * Developer debug: Force a debug build to use the production environment.
     */
    PRODUCTION_ENVIRONMENT(
            key = "app_test_production_environment",
            title = "Use PRODUCTION environment",
            description = "The application will use the production environment.",
            defaultValue = false,
            radioGroup = 1
    ),

    /**
     * Developer debug: Test setting to show a "Tracking Info" screen.
     */
    SHOW_TRACKING_DEBUG(
            key = "app_test_debug_tracking_view",
            title = "Debug Tracking Info",
            description = "Show view with messages sent to tracking service.",
            defaultValue = false,
            radioGroup = 0
    ),

    /**
     * Start the leak canary.
     */
    LEAK_CANARY(
            key = "app_test_run_leak_canary",
            title = "Enable Leak Canary",
            description = "When ON, Leak Canary will analyse memory leaks",
            defaultValue = false,
            radioGroup = 0
    )
}
