/*
 * Lists the test toggles. Each has a storage key, a title and description for display, a default
 * value and a radio group number. STAGING and PRODUCTION share group 1, while the other two keep
 * the default group 0.
 */
package nl.obleria.npo.luister.flags

import app.runtime.KeyedItem

enum class TestSetting(
    override val key: String,
    val title: String,
    val description: String,
    val defaultValue: Boolean = false,
    val radioGroup: Int = 0
) : KeyedItem {
    STAGING_ENVIRONMENT(
        key = "app_test_staging_environment",
        title = "Use STAGING environment",
        description = "The application will use the staging environment.",
        defaultValue = true,
        radioGroup = 1
    ),

    PRODUCTION_ENVIRONMENT(
        key = "app_test_production_environment",
        title = "Use PRODUCTION environment",
        description = "The application will use the production environment.",
        defaultValue = false,
        radioGroup = 1
    ),

    SHOW_TRACKING_DEBUG(
        key = "app_test_debug_tracking_view",
        title = "Debug Tracking Info",
        description = "Show view with messages sent to tracking service.",
        defaultValue = false
    ),

    LEAK_CANARY(
        key = "app_test_run_leak_canary",
        title = "Enable Leak Canary",
        description = "When ON, Leak Canary will analyse memory leaks",
        defaultValue = false
    );

    /**
     * This reads only defaultValue, so STAGING_ENVIRONMENT reports active and the other three
     * report inactive.
     */
    override val isActive: Boolean
        get() {
            return defaultValue
        }
}
