/*
 * Holds one podcast feed as decoded from JSON by a generated Moshi adapter, with the snake_case
 * keys mapped through @Json, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so the two must always change together. Each nullable Int and the nested
 * Directories are preceded by a 1/0 presence flag, and broadcasters are preceded by their count.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.util.LinkedHashSet

@JsonClass(generateAdapter = true)
data class Podcast(
        val id: Int,
        val mid: String?,
        val name: String?,
        val description: String?,
        val author: String?,
        val url: String,
        val broadcasters: Set<String> = setOf(),
        @Json(name = "image_url") val imageUrl: String?,
        @Json(name = "thumb_url") val thumbUrl: String?,
        @Json(name = "last_episode") val lastEpisode: LocalDateTime? = null,
        @Json(name = "popularity_rank") val popularityRank: Int? = null,
        @Json(name = "channel_id") val channelId: Int? = null,
        @Json(name = "channel_name") val channelName: String? = null,
        val directories: Directories? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(mid)
        out.writeString(name)
        out.writeString(description)
        out.writeString(author)
        out.writeString(url)
        // The count goes first so the reader knows how many strings follow; for example, two
        // broadcasters write 2 and then both names, in the set's iteration order.
        out.writeInt(broadcasters.size)
        broadcasters.forEach { out.writeString(it) }
        out.writeString(imageUrl)
        out.writeString(thumbUrl)
        // Parcel has no dedicated method for this type, so it is written as Serializable
        out.writeSerializable(lastEpisode)
        // Presence flag then value: a rank of 5 writes 1 then 5, while null writes only 0, and the
        // reader takes a non-zero flag to mean that a value follows.
        if (popularityRank != null) {
            out.writeInt(1)
            out.writeInt(popularityRank)
        } else {
            out.writeInt(0)
        }
        if (channelId != null) {
            out.writeInt(1)
            out.writeInt(channelId)
        } else {
            out.writeInt(0)
        }
        out.writeString(channelName)
        // Directories appends its own fields right after the flag 1, and it is passed 0 rather
        // than the incoming flags.
        if (directories != null) {
            out.writeInt(1)
            directories.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Podcast> {
            // Needed for the cast of the LinkedHashSet<String?> to Set<String> when the Podcast is
            // built.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(input: Parcel): Podcast {
                val id = input.readInt()
                val mid = input.readString()
                val name = input.readString()
                val description = input.readString()
                val author = input.readString()
                // url is non-null, so a null string at this position throws NullPointerException,
                // which also happens if the read order has drifted from the write order.
                val url = input.readString()!!
                val broadcastersSize = input.readInt()
                // LinkedHashSet keeps the order the broadcasters were written in, and the written
                // count sizes it up front.
                val broadcasters = LinkedHashSet<String?>(broadcastersSize)
                repeat(broadcastersSize) {
                    broadcasters += input.readString()
                }

                val imageUrl = input.readString()
                val thumbUrl = input.readString()
                // readSerializable yields null where null was written, so a missing lastEpisode
                // survives the round trip.
                val lastEpisode = input.readSerializable() as LocalDateTime?
                val popularityRank = if (input.readInt() != 0) input.readInt() else null
                val channelId = if (input.readInt() != 0) input.readInt() else null
                val channelName = input.readString()
                val directories =
                        if (input.readInt() != 0) Directories.CREATOR.createFromParcel(input)
                        else null

                // Arguments follow the constructor's order, which is not the same as the parcel
                // order at every point.
                return Podcast(
                        id,
                        mid,
                        name,
                        description,
                        author,
                        url,
                        broadcasters as Set<String>,
                        imageUrl,
                        thumbUrl,
                        lastEpisode,
                        popularityRank,
                        channelId,
                        channelName,
                        directories
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<Podcast?> = arrayOfNulls(size)
        }
    }
}
