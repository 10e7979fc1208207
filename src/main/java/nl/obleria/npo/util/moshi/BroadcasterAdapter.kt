/*
 * Converts between BroadcasterJson and Broadcaster. It renames aliased names on read and writes
 * names back unchanged.
 */
package nl.obleria.npo.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.obleria.npo.data.model.Broadcaster

internal class BroadcasterAdapter {
    private val aliases = mapOf("HUMA" to "HUMAN")

    @FromJson
    fun broadcasterFromJson(broadcasterJson: BroadcasterJson): Broadcaster {
        // A name of "HUMA" becomes "HUMAN", which is what gets written back. A null or unlisted
        // name is kept as it is.
        return if (aliases.containsKey(broadcasterJson.name))
            Broadcaster(broadcasterJson.logoUrl, aliases[broadcasterJson.name])
        else
            Broadcaster(broadcasterJson.logoUrl, broadcasterJson.name)
    }

    @ToJson
    fun broadcasterToJson(broadcaster: Broadcaster): BroadcasterJson {
        return BroadcasterJson(broadcaster.logoUrl, broadcaster.name)
    }
}
