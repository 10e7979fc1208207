/*
 * Labels a URL or host with its CDN provider by a case-insensitive substring search of a fixed
 * host table, returning null when nothing matches.
 */
package nl.telmelia.player.library.domain.analytics.extention

private val cdnProviders by lazy {
    mapOf(
        "nep.global.ssl.fastly.net" to "NEP",
        "cdn.streamgate.nl" to "NEP",
        "npo-fsly.cdn.streamgate.io" to "FASTLY",
        "cdn.streamgate.nl" to "NEP",
        "cdn.eurovisioncdn.net" to "EUROVISION",
        "npo.prd.cdn.bcms.kpn.com" to "KPN",
        "cdn.bcms.kpn.com" to "KPN",
        "Akamai" to "AKEMAI",
        "icecast.obleria.nl" to "NPO",
        "content.obleria.nl" to "NPO",
        "podcast.telmelia.nl" to "NPO",
        "video.obleria.nl" to "NPO"
    )
}

internal fun String.lookupProvider(): String? =
    cdnProviders.firstNotNullOfOrNull {
        if (this.contains(it.key, true)) it.value else null
    }
