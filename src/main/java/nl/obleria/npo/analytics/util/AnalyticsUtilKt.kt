/*
 * These helpers map the app's selected environment onto an analytics environment and turn free
 * text into lowercase analytics identifiers.
 */
package nl.obleria.npo.analytics.util

import java.text.Normalizer
import java.util.Locale
import nl.obleria.npo.AppConfig
import nl.obleria.npo.p.config.AppEnvironments
import nl.obleria.npo.p.config.Environment2

/**
 * Staging maps to BETA. The when compiles without an else only while Environment2 has exactly
 * these two cases.
 */
fun getEnvironment(): AnalyticsEnvironment {
    val environment = AppEnvironments.selectEnvironment()
    return when (environment) {
        Environment2.ProductionEnvironment -> AnalyticsEnvironment.PRODUCTION
        Environment2.StagingEnvironment -> AnalyticsEnvironment.BETA
    }
}

fun String.normalizeNFD(): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD)
}

/**
 * Spaces become underscores before the regex runs. NFD first splits accented letters into a base
 * letter plus a combining mark. Trim runs last, so it affects only non-space whitespace.
 */
fun String.toAnalyticsString(): String {
    return this.replace(" ", "_")
        .normalizeNFD()
        .replace(AppConfig.sanitizeRegex, "")
        .lowercase(Locale.getDefault())
        .trim()
}
