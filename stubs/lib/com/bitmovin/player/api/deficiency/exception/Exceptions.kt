// Stand-in for the Bitmovin Player SDK offline exceptions (com.bitmovin.player.api.deficiency.exception.*).
package com.bitmovin.player.api.deficiency.exception

class DrmLicenseKeyExpiredException(message: String? = null) : Exception(message)

class NoConnectionException(message: String? = null) : Exception(message)
