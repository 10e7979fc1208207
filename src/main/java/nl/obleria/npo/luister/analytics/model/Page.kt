/*
 * Holds analytics page names. INDEX, with value index, is the only one.
 */
package nl.obleria.npo.luister.analytics.model

enum class Page(val value: String) {
    INDEX("index")
}
