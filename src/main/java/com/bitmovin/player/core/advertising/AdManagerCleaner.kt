package com.bitmovin.player.core.advertising

import com.bitmovin.player.base.internal.logging.InternalLogger

/**
 * Destroys the [adInstance]'s `AdsManager`, clears the reference and marks the instance as destroyed.
 */
internal fun destroy(adInstance: AdInstance) {
    // With no manager present, the instance is still cleared and marked DESTROYED.
    adInstance.manager?.destroy()
    adInstance.adsManager = null

    InternalLogger.debug("destroyed AdsManager")
    adInstance.status = ADContainer.DESTROYED
}
