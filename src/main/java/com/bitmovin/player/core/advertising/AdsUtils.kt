/*
 * Helper functions used by the IMA ads controller: they fill in ads rendering settings, announce
 * that an ad manifest is about to load, and turn configured companion containers into IMA
 * companion slots. The public functions delegate to private ones and keep no state apart from a
 * lazily created logger.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.CompanionAdContainer
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.timing.MimeType
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nk.a_2
import nk.b_2

internal object AdsUtils {

    internal val logger: a_2 by lazy { b_2.i(ImaAdsController::class.java) }

    fun configureRenderingSettings(renderingSettings: AdsRenderingSettings, imaUiElements: List<ImaUiElement>?) {
        renderingSettings.apply {
            // Replaces any mime types already set with this fixed list of streaming, video and
            // audio formats.
            mimeTypes = listOf(
                MimeType.Dash.mimeType,
                MimeType.Hls.mimeType,
                MimeType.Video.Mp4.mimeType,
                MimeType.Video.WebM.mimeType,
                MimeType.Video.H263.mimeType,
                MimeType.Audio.Mp4.mimeType,
                MimeType.Audio.Mpeg.mimeType,
            )
            // A null list leaves uiElements as they were, while an empty list sets an empty set.
            imaUiElements?.let { uiElements = it.map(ImaUiElementMapper::toImaUiElement).toSet() }
        }
    }

    private fun emitManifestLoad(
        adInstance: AdInstance,
        eventEmitter: EventEmitter3,
    ) {
        // The config is attached before emitting so the AdManifestLoad event carries it;
        // ImaAdsController replaces it once the manifest has loaded.
        adInstance.setAdConfig(DefaultImaAdBreakConfig(adInstance, null))
        eventEmitter.emit(PlayerEvent.AdManifestLoad(adInstance.adConfig, null))
    }

    fun notifyManifestLoad(
        adInstance: AdInstance,
        eventEmitter: EventEmitter3
    ) {
        emitManifestLoad(adInstance, eventEmitter)
    }

    private fun createCompanionSlots(companionAdContainers: List<CompanionAdContainer>): List<CompanionAdSlot> {
        // A new slot is created per container, and a null slot is dropped, so the result may be
        // shorter than the input.
        return companionAdContainers.mapNotNull { companionAdContainer ->
            val companionSlot = ImaSdkFactory.getInstance().createCompanionAdSlot()
            companionSlot?.apply {
                container = companionAdContainer.container
                setSize(companionAdContainer.width, companionAdContainer.height)
            }
        }
    }

    fun toCompanionSlots(companionAdContainers: List<CompanionAdContainer>): List<CompanionAdSlot> {
        return createCompanionSlots(companionAdContainers)
    }
}
