package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.messages.WarningCallback

/**
 * Creates and enqueues `AdInstance`s. An `AdInstance` wraps an `AdItem` and its IMA
 * [com.google.ads.interactivemedia.v3.api.AdsManager].
 */
internal interface ScheduledAdItemManager : Disposable {

    /**
     * Enqueues the given ad instance.
     *
     * @param adInstance Ad instance to enqueue.
     */
    fun enqueue(adInstance: AdInstance)

    /**
     * Creates an `AdInstance` for the provided `AdItem` using the supplied [warningCallback].
     *
     * @param adItem The `AdItem` to wrap.
     * @param warningCallback The [WarningCallback] for the created `AdInstance`.
     * @return The newly created `AdInstance`.
     */
    fun createAdInstance(
        adItem: AdItem,
        warningCallback: WarningCallback,
    ): AdInstance
}
