package data

import android.content.Context
import app.model.Station
import nl.obleria.npo.luister.R

/**
 * The live radio stations: one per flavor channel, in the array's order, with the name, slug and
 * logo resources named after the channel (channel_name_/channel_slug_/channel_logo_ + its key).
 */
class StationRepository(private val context: Context) {
    fun getStations(): List<Station> =
        context.resources.getStringArray(R.array.flavor_channels).mapIndexed { index, channel ->
            val key = channel.replace("-", "_")
            Station(
                id = index,
                title = context.getString(resourceId("channel_name_$key", "string")),
                channelSlug = context.getString(resourceId("channel_slug_$key", "string")),
                icon = resourceId("channel_logo_$key", "drawable")
            )
        }

    private fun resourceId(name: String, type: String) =
        context.resources.getIdentifier(name, type, context.packageName)
}
