/*
 * The deployment targets that analytics can report under, chosen through getEnvironment.
 */
package nl.obleria.npo.analytics.util

enum class AnalyticsEnvironment {
    STAGING,
    BETA,
    PRODUCTION
}
