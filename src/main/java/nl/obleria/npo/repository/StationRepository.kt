/*
 * Builds two fixed lists of the eight playable stations when constructed. Each station has a
 * title, channel id, drawables and a stream id read from Android string resources. Both lists hold
 * the same stations, matched by id, in different orders. The Context is used only during
 * construction to resolve those strings and is not kept as a field, so each instance performs
 * sixteen resource lookups up front.
 */
package nl.obleria.npo.repository

import android.content.Context
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.luister.R

/**
 * Construction fails if any stream id string resource is missing, because getStreamId then throws,
 * and neither list is built.
 */
class StationRepository(
    context: Context
) {

    /**
     * List of all stations that can be played
     */
    val channels: List<Station> = listOf(
        Station(
            id = 0,
            title =  "NPO Radio 1",
            channelId = "npo-radio1",
            streamId = getStreamId(context, "npo-radio1"),
            icon = R.drawable.channel_logo_npo_radio1,
            background = R.drawable.station_bg_radio1
        ),
        Station(
            id = 1,
            title =  "NPO Radio 2",
            channelId = "npo-radio2",
            streamId = getStreamId(context, "npo-radio2"),
            icon = R.drawable.channel_logo_npo_radio2,
            background = R.drawable.station_bg_radio2
        ),
        Station(
            id = 2,
            title =  "3FM",
            channelId = "npo-3fm",
            streamId =  getStreamId(context, "npo-3fm"),
            icon = R.drawable.channel_logo_npo_3fm,
            background = R.drawable.station_bg_radio3
        ),
        Station(
            id = 3,
            title =  "NPO Radio 4",
            channelId = "npo-radio4",
            streamId =  getStreamId(context, "npo-radio4"),
            icon = R.drawable.channel_logo_npo_radio4,
            background = R.drawable.station_bg_radio4
        ),
        Station(
            id = 4,
            title =  "NPO Radio 5",
            channelId = "npo-radio5",
            streamId = getStreamId(context, "npo-radio5"),
            icon = R.drawable.channel_logo_npo_radio5,
            background = R.drawable.station_bg_radio5
        ),
        Station(
            id = 5,
            title =  "FunX",
            channelId = "npo-funx",
            streamId = getStreamId(context, "npo-funx"),
            icon = R.drawable.channel_logo_npo_funx,
            background = R.drawable.station_bg_funx
        ),
        Station(
            id = 6,
            title =  "Sterren NL",
            channelId = "npo-sterren-nl",
            streamId =  getStreamId(context, "npo-sterren-nl"),
            icon = R.drawable.channel_logo_npo_sterren_nl,
            background = R.drawable.station_bg_sterrennl
        ),
        Station(
            id = 7,
            title =  "NPO Soul & Jazz",
            channelId = "npo-radio2-souljazz",
            streamId =  getStreamId(context, "npo-radio2-souljazz"),
            icon = R.drawable.channel_logo_npo_radio2_souljazz,
            background = R.drawable.station_bg_radio6
        )
    )

    /**
     * Holds the same eight stations as channels, ordered by the id sequence 0, 3, 1, 4, 2, 5, 6,
     * 7. Ids are identical to those in channels, so an id means the same station in either list.
     * In this list, position differs from id.
     */
    val sortedChannels: List<Station> = listOf(
        Station(
            id = 0,
            title =  "NPO Radio 1",
            channelId = "npo-radio1",
            streamId = getStreamId(context, "npo-radio1"),
            icon = R.drawable.channel_logo_npo_radio1,
            background = R.drawable.station_bg_radio1
        ),
        Station(
            id = 3,
            title =  "NPO Radio 4",
            channelId = "npo-radio4",
            streamId =  getStreamId(context, "npo-radio4"),
            icon = R.drawable.channel_logo_npo_radio4,
            background = R.drawable.station_bg_radio4
        ),
        Station(
            id = 1,
            title =  "NPO Radio 2",
            channelId = "npo-radio2",
            streamId = getStreamId(context, "npo-radio2"),
            icon = R.drawable.channel_logo_npo_radio2,
            background = R.drawable.station_bg_radio2
        ),

        Station(
            id = 4,
            title =  "NPO Radio 5",
            channelId = "npo-radio5",
            streamId = getStreamId(context, "npo-radio5"),
            icon = R.drawable.channel_logo_npo_radio5,
            background = R.drawable.station_bg_radio5
        ),
        Station(
            id = 2,
            title =  "3FM",
            channelId = "npo-3fm",
            streamId =  getStreamId(context, "npo-3fm"),
            icon = R.drawable.channel_logo_npo_3fm,
            background = R.drawable.station_bg_radio3
        ),
        Station(
            id = 5,
            title =  "FunX",
            channelId = "npo-funx",
            streamId = getStreamId(context, "npo-funx"),
            icon = R.drawable.channel_logo_npo_funx,
            background = R.drawable.station_bg_funx
        ),
        Station(
            id = 6,
            title =  "Sterren NL",
            channelId = "npo-sterren-nl",
            streamId =  getStreamId(context, "npo-sterren-nl"),
            icon = R.drawable.channel_logo_npo_sterren_nl,
            background = R.drawable.station_bg_sterrennl
        ),
        Station(
            id = 7,
            title =  "NPO Soul & Jazz",
            channelId = "npo-radio2-souljazz",
            streamId =  getStreamId(context, "npo-radio2-souljazz"),
            icon = R.drawable.channel_logo_npo_radio2_souljazz,
            background = R.drawable.station_bg_radio6
        )
    )

    // Resolves the string resource "channel_stream_id_<id with '-' replaced by '_'>"
    private fun getStreamId(context: Context, streamId: String): String {
        // Android resource names cannot contain hyphens, so they are replaced with underscores.
        // For example, the channel id "a-b-c" gives the key channel_stream_id_a_b_c.
        val key = "channel_stream_id_${streamId.replace("-","_")}"
        // getIdentifier looks up the name at runtime by type and package and returns 0 when no
        // such string exists, in which case getString throws Resources.NotFoundException. A
        // renamed or removed resource therefore surfaces only at runtime, not at build time.
        return context.getString(context.resources.getIdentifier(key, "string", context.packageName))
    }
}
