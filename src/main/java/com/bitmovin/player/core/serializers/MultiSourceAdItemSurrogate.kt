/*
 * Serializable shape for an ad item: an AdSourceType client, an offset string and a list of
 * AdItemPropertyUrl tags, under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.MultiSourceAdItemSurrogate")
private data class MultiSourceAdItemSurrogate(
    private val client: AdSourceType,
    private val offset: String,
    private val tag: List<AdItemPropertyUrl>,
)
