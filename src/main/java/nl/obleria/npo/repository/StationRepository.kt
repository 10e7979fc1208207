package nl.obleria.npo.repository

import android.content.Context
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.luister.R

/**
 * Both station lists are built once, when the repository is created. As a result, getStreamId runs
 * during construction, twice for each station.
 */
class StationRepository(
    context: Context
) {

    /**
     * List of all stations that can be played
     */
    val channels: List<Station> = listOf(
        Station(
            position = 0,
            title =  "NPO Radio 1",
            streamId = "npo-radio1",
            playerStreamId = getStreamId(context, "npo-radio1"),
            iconRes = R.drawable.channel_logo_npo_radio1,
            backgroundRes = R.drawable.station_bg_radio1
        ),
        Station(
            position = 1,
            title =  "NPO Radio 2",
            streamId = "npo-radio2",
            playerStreamId = getStreamId(context, "npo-radio2"),
            iconRes = R.drawable.channel_logo_npo_radio2,
            backgroundRes = R.drawable.station_bg_radio2
        ),
        Station(
            position = 2,
            title =  "3FM",
            streamId = "npo-3fm",
            playerStreamId =  getStreamId(context, "npo-3fm"),
            iconRes = R.drawable.channel_logo_npo_3fm,
            backgroundRes = R.drawable.station_bg_radio3
        ),
        Station(
            position = 3,
            title =  "NPO Radio 4",
            streamId = "npo-radio4",
            playerStreamId =  getStreamId(context, "npo-radio4"),
            iconRes = R.drawable.channel_logo_npo_radio4,
            backgroundRes = R.drawable.station_bg_radio4
        ),
        Station(
            position = 4,
            title =  "NPO Radio 5",
            streamId = "npo-radio5",
            playerStreamId = getStreamId(context, "npo-radio5"),
            iconRes = R.drawable.channel_logo_npo_radio5,
            backgroundRes = R.drawable.station_bg_radio5
        ),
        Station(
            position = 5,
            title =  "FunX",
            streamId = "npo-funx",
            playerStreamId = getStreamId(context, "npo-funx"),
            iconRes = R.drawable.channel_logo_npo_funx,
            backgroundRes = R.drawable.station_bg_funx
        ),
        Station(
            position = 6,
            title =  "Sterren NL",
            streamId = "npo-sterren-nl",
            playerStreamId =  getStreamId(context, "npo-sterren-nl"),
            iconRes = R.drawable.channel_logo_npo_sterren_nl,
            backgroundRes = R.drawable.station_bg_sterrennl
        ),
        Station(
            position = 7,
            title =  "NPO Soul & Jazz",
            streamId = "npo-radio2-souljazz",
            playerStreamId =  getStreamId(context, "npo-radio2-souljazz"),
            iconRes = R.drawable.channel_logo_npo_radio2_souljazz,
            backgroundRes = R.drawable.station_bg_radio6
        )
    )

    /**
     * Same eight stations as channels, in a different display order. Each station keeps its
     * position from channels, so position is not the index in this list: NPO Radio 4 has position
     * 3 but comes second here. Any change to a station has to be made in both lists.
     */
    val sortedChannels: List<Station> = listOf(
        Station(
            position = 0,
            title =  "NPO Radio 1",
            streamId = "npo-radio1",
            playerStreamId = getStreamId(context, "npo-radio1"),
            iconRes = R.drawable.channel_logo_npo_radio1,
            backgroundRes = R.drawable.station_bg_radio1
        ),
        Station(
            position = 3,
            title =  "NPO Radio 4",
            streamId = "npo-radio4",
            playerStreamId =  getStreamId(context, "npo-radio4"),
            iconRes = R.drawable.channel_logo_npo_radio4,
            backgroundRes = R.drawable.station_bg_radio4
        ),
        Station(
            position = 1,
            title =  "NPO Radio 2",
            streamId = "npo-radio2",
            playerStreamId = getStreamId(context, "npo-radio2"),
            iconRes = R.drawable.channel_logo_npo_radio2,
            backgroundRes = R.drawable.station_bg_radio2
        ),

        Station(
            position = 4,
            title =  "NPO Radio 5",
            streamId = "npo-radio5",
            playerStreamId = getStreamId(context, "npo-radio5"),
            iconRes = R.drawable.channel_logo_npo_radio5,
            backgroundRes = R.drawable.station_bg_radio5
        ),
        Station(
            position = 2,
            title =  "3FM",
            streamId = "npo-3fm",
            playerStreamId =  getStreamId(context, "npo-3fm"),
            iconRes = R.drawable.channel_logo_npo_3fm,
            backgroundRes = R.drawable.station_bg_radio3
        ),
        Station(
            position = 5,
            title =  "FunX",
            streamId = "npo-funx",
            playerStreamId = getStreamId(context, "npo-funx"),
            iconRes = R.drawable.channel_logo_npo_funx,
            backgroundRes = R.drawable.station_bg_funx
        ),
        Station(
            position = 6,
            title =  "Sterren NL",
            streamId = "npo-sterren-nl",
            playerStreamId =  getStreamId(context, "npo-sterren-nl"),
            iconRes = R.drawable.channel_logo_npo_sterren_nl,
            backgroundRes = R.drawable.station_bg_sterrennl
        ),
        Station(
            position = 7,
            title =  "NPO Soul & Jazz",
            streamId = "npo-radio2-souljazz",
            playerStreamId =  getStreamId(context, "npo-radio2-souljazz"),
            iconRes = R.drawable.channel_logo_npo_radio2_souljazz,
            backgroundRes = R.drawable.station_bg_radio6
        )
    )

    // Resolves the string resource "channel_stream_id_<id with '-' replaced by '_'>"
    private fun getStreamId(context: Context, streamId: String): String {
        // For example, "npo-radio2-souljazz" gives the key
        // "channel_stream_id_npo_radio2_souljazz".
        val key = "channel_stream_id_${streamId.replace("-","_")}"
        // getIdentifier returns 0 when no string with that key exists, and getString(0) then
        // throws Resources.NotFoundException. Every streamId therefore needs a matching string
        // resource, or construction fails.
        return context.getString(context.resources.getIdentifier(key, "string", context.packageName))
    }
}
