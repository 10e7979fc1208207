// Stand-in for the Bitmovin Player SDK DRM configs (com.bitmovin.player.api.drm.*).
package com.bitmovin.player.api.drm

open class DrmConfig(val licenseUrl: String?) {
    var httpHeaders: Map<String, String>? = null
}

class WidevineConfig(licenseUrl: String?) : DrmConfig(licenseUrl)
