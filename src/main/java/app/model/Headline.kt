package app.model

/**
 * The target of an app event: a chart or a landing page, told apart by type.
 */
class Headline(val type: String) {
    var chartId: String? = null
    var chartTitle: String? = null
    var landingPageUrl: String? = null
}
