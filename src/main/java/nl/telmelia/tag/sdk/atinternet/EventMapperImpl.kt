/*
 * Translates a TagEvent into what Piano analytics accepts. toPianoEvent builds a named Event for
 * page views and clicks, and toPianoProperties builds the flat property map used by both those
 * events and the Media tracker calls in EventDispatcher. The map always holds the page, tag,
 * platform and inferred context fields. It adds stream fields when a stream event is present and
 * click fields when a click event is present.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.Event
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Implementation of [EventMapper] for AtInternet
 */
public class EventMapperImpl : EventMapper {

    @Throws(NpoTagException::class)
    override fun TagEvent.toPianoEvent(): Event {
        // Only PAGE_VIEW and CLICK have Piano event names; every stream and recommendation type
        // throws, matching the dispatcher, which calls this only for those two types. For a
        // Download click the name is click.download.
        val name: String = when (eventType) {
            EventType.PAGE_VIEW -> "page.display"
            EventType.CLICK -> "click.${pageEvent.clickEvent?.type?.toAtInternetClickType()}"
            EventType.STREAM_WAYPOINT,
            EventType.STREAM_SEEK,
            EventType.STREAM_PAUSE,
            EventType.STREAM_RESUME,
            EventType.STREAM_COMPLETE,
            EventType.STREAM_BUFFERING,
            EventType.STREAM_BUFFERING_COMPLETE,
            EventType.STREAM_LOAD,
            EventType.STREAM_LOAD_COMPLETE,
            EventType.STREAM_START,
            EventType.STREAM_FULLSCREEN,
            EventType.STREAM_WINDOWED,
            EventType.RECOMMENDATION_OFFER,
            EventType.RECOMMENDATION_CHOICE,
            EventType.STREAM_STOP,
            -> throw NpoTagException("$eventType can't be mapped to PianoEvent")
        }
        return Event(name, toPianoProperties())
    }

    override fun TagEvent.toPianoProperties(): MutableMap<String, Any?> {
        // The comparison is exact and case-sensitive: only a page named home gives 1 for c_nmo_02,
        // so Home gives 0.
        val isHomePage = if (pageEvent.pageContext.pageName == "home") 1 else 0
        // Values are kept even when null, so each listed key is present in the map whatever the
        // contexts hold.
        val properties = mutableMapOf<String, Any?>(
            // pageview parameters
            "page" to pageEvent.pageContext.pageName,
            "page_chapter1" to pageEvent.pageContext.chapter1,
            "page_chapter2" to pageEvent.pageContext.chapter2,
            "page_chapter3" to pageEvent.pageContext.chapter3,
            "location" to pageEvent.pageContext.location,
            "referrer" to pageEvent.pageContext.referrer,
            "platform" to tagContext.platform,
            "platform_version" to tagContext.platformVersion,
            "sdk_version" to platformContext.tagSdkVersion,
            "contextID" to pageEvent.pageContext.contentContextId,
            "user_type" to tagContext.userSubscription,
            "ise_keyword" to pageEvent.pageContext.queryContext,
            "customlabel_1" to pageEvent.pageContext.customLabel1,
            "customlabel_2" to pageEvent.pageContext.customLabel2,
            "customlabel_3" to pageEvent.pageContext.customLabel3,
            "customlabel_4" to pageEvent.pageContext.customLabel4,
            "customlabel_5" to pageEvent.pageContext.customLabel5,
            "error_code" to pageEvent.pageContext.errorCode,
            "programma" to pageEvent.pageContext.program,
            "obleria" to pageEvent.pageContext.broadcasters,
            "c_nmo_02" to isHomePage,
            "cs_fpid" to inferredContext.damId,
        )
        // streamEvent parameters for base media parameters
        pageEvent.streamEvent?.let {
            properties.run {
                // Duration is converted with secondsToMilliseconds for every stream, live or not.
                // The cursor positions in EventDispatcher, by contrast, are converted only for
                // non-live streams.
                put("av_content_duration", it.streamContext.streamLength.secondsToMilliseconds())
                put("av_content_id", it.streamContext.streamId)
                put("av_content_type", it.streamContext.avType)
                put("av_player", it.streamContext.playerId)
                put("player_version", it.streamContext.playerVersion)
                put("av_player_version", it.streamContext.skoPlayerVersion)
                put(
                    "av_broadcasting_type",
                    if (it.streamContext.isLive) "live" else "clip",
                )
                // Live offsets are added only for live streams, so a clip's map never has these
                // two keys.
                if (it.streamContext.isLive) {
                    // Live streaming specific parameters
                    put("live_offset_sec", it.liveOffset)
                    put("live_offset_from_sec", it.liveOffsetFrom)
                }
            }
        }

        // clickEvent specific parameters
        pageEvent.clickEvent?.let {
            properties.run {
                put("click", it.name)
                // event_name receives the ClickType value itself, not the AtInternet string from
                // toAtInternetClickType that is used in the event name.
                put("event_name", it.type)
                put("click_chapter1", it.chapter1)
                put("click_chapter2", it.chapter2)
                put("click_chapter3", it.chapter3)
            }
        }

        return properties
    }

    /**
     * Maps the four sendable click types to AtInternet names; the dispatcher filters out Other
     * before any event is built.
     */
    private fun ClickType.toAtInternetClickType() = when (this) {
        is ClickType.Action -> "action"
        is ClickType.Download -> "download"
        is ClickType.Exit -> "exit"
        is ClickType.Navigation -> "navigation"
        is ClickType.Other -> NpoTagException("ClickType.Other can't be sent to AtInternet")
    }
}
