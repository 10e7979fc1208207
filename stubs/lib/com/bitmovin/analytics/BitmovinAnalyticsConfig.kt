// Stand-in for the Bitmovin Analytics collector config, which no registry serves. It keeps what it is
// given; no licence key is checked.
package com.bitmovin.analytics

class BitmovinAnalyticsConfig @JvmOverloads constructor(val key: String? = null, val playerKey: String? = null) {
    var videoId: String? = null
    var cdnProvider: String? = null
    var title: String? = null
}
