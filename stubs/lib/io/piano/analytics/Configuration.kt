// Stand-in for the Piano Analytics SDK (io.piano.analytics.Configuration), which no registry serves:
// only the members the app calls.
package io.piano.analytics

class Configuration private constructor(val collectDomain: String, val site: Int, val visitorIDType: VisitorIDType) {
    enum class VisitorIDType { UUID }

    class Builder {
        private var collectDomain = ""
        private var site = 0
        private var visitorIDType = VisitorIDType.UUID

        fun withCollectDomain(collectDomain: String) = apply { this.collectDomain = collectDomain }
        fun withSite(site: Int) = apply { this.site = site }
        fun withVisitorIDType(visitorIDType: VisitorIDType) = apply { this.visitorIDType = visitorIDType }
        fun build() = Configuration(collectDomain, site, visitorIDType)
    }
}
