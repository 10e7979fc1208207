/*
 * Builds the flat key-value body for the collector from a tag event. Every event gets the same
 * base keys from its inferred, tag, platform and page contexts, even when a value is null. Stream
 * and click keys are added only when the page event carries that part.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Maps a [TagEvent] onto the flat JSON object the collector takes.
 */
internal interface EventMapper {
    /**
     * Keys are snake_case, and a null value stays in the map as an entry rather than being left
     * out.
     */
    fun map(tagEvent: TagEvent): Map<String, Any?>
}

internal class EventMapperImpl : EventMapper {
    override fun map(tagEvent: TagEvent): Map<String, Any?> = with(tagEvent) {
        val page = pageEvent.pageContext
        // Enum values are sent as their lowercased names. A null environment gives a null value,
        // not a missing key.
        val event = mutableMapOf<String, Any?>(
            "event_type" to eventType.name.lowercase(),
            "event_id" to inferredContext.tagGeneratedId,
            "timestamp" to inferredContext.timestamp,
            "party_id" to inferredContext.partyId,
            "party_id_is_new" to inferredContext.partyIdIsNew,
            "session_id" to inferredContext.sessionId,
            "session_id_is_new" to inferredContext.sessionIdIsNew,
            "dam_id" to inferredContext.damId,
            "brand" to tagContext.brand,
            "brand_id" to tagContext.brandId,
            "platform" to tagContext.platform,
            "platform_version" to tagContext.platformVersion,
            "environment" to tagContext.environment?.name?.lowercase(),
            "user_id" to tagContext.userId,
            "user_profile" to tagContext.userProfile,
            "user_subscription" to tagContext.userSubscription,
            "user_pseudo_id" to tagContext.userPseudoId,
            "screen_height" to platformContext.screenHeight,
            "screen_width" to platformContext.screenWidth,
            "screen_density" to platformContext.screenDensity,
            "screen_orientation" to platformContext.screenOrientation.name.lowercase(),
            "user_agent" to platformContext.userAgent,
            "sdk_version" to platformContext.tagSdkVersion,
            "page" to page.pageName,
            "chapter_1" to page.chapter1,
            "chapter_2" to page.chapter2,
            "chapter_3" to page.chapter3,
            "location" to page.location,
            "referrer" to page.referrer,
            "content_context_id" to page.contentContextId,
            "query_context" to page.queryContext,
            "custom_label_1" to page.customLabel1,
            "custom_label_2" to page.customLabel2,
            "custom_label_3" to page.customLabel3,
            "custom_label_4" to page.customLabel4,
            "custom_label_5" to page.customLabel5,
            "error_code" to page.errorCode,
            "program" to page.program,
            "broadcasters" to page.broadcasters,
        )
        // Stream keys are merged in with +=, which would overwrite any base key of the same name;
        // none of them overlap with the base keys.
        pageEvent.streamEvent?.let {
            event += mapOf(
                "stream_length" to it.streamContext.streamLength,
                "stream_id" to it.streamContext.streamId,
                "av_type" to it.streamContext.avType,
                "player_id" to it.streamContext.playerId,
                "player_version" to it.streamContext.playerVersion,
                "sko_player_version" to it.streamContext.skoPlayerVersion,
                "is_live" to it.streamContext.isLive,
                "stream_position" to it.streamPosition,
                "seek_from" to it.seekFrom,
                "live_offset" to it.liveOffset,
                "live_offset_from" to it.liveOffsetFrom,
            )
        }
        // An event that carries both a stream part and a click part gets both sets of keys.
        pageEvent.clickEvent?.let {
            event += mapOf(
                "click_name" to it.name,
                "click_type" to it.type.toName(),
                "click_chapter_1" to it.chapter1,
                "click_chapter_2" to it.chapter2,
                "click_chapter_3" to it.chapter3,
            )
        }
        // The mutable map is returned typed as a read-only Map.
        event
    }

    /**
     * The four known click types map to fixed lowercase names. Other sends its own name unchanged,
     * so its case is whatever the caller gave it.
     */
    private fun ClickType.toName() = when (this) {
        is ClickType.Action -> "action"
        is ClickType.Download -> "download"
        is ClickType.Exit -> "exit"
        is ClickType.Navigation -> "navigation"
        is ClickType.Other -> name
    }
}
