/*
 * Describes one podcast decoded from JSON by a Moshi-generated adapter, with snake_case keys
 * mapped through @Json, and copies it through a Parcel. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel carries no field names. The
 * nullable popularityRank and episode are each preceded by an int flag: 1 when the value is
 * present, 0 when it is absent. mid goes through writeString and readString, which carry null
 * themselves.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class LuisterPodcast(
    val id: Int,
    val mid: String?,
    val name: String,
    val description: String,
    val author: String,
    val url: String,
    val broadcasters: Set<String>,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "thumb_url") val thumbUrl: String,
    @Json(name = "last_episode") val lastEpisode: LocalDateTime?,
    @Json(name = "popularity_rank") val popularityRank: Int?,
    @Json(name = "channel_id") val channelId: Int,
    @Json(name = "channel_name") val channelName: String,
    val episode: LuisterPodcastEpisode?
) : Parcelable {

    /**
     * Any change to the field order here needs the same change in writeToParcel. The !! reads rely
     * on those strings having been written from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            LinkedHashSet<String>(size).apply {
                // Reads exactly the count written before the set, into a LinkedHashSet, so the
                // written order of broadcasters is kept.
                repeat(size) {
                    add(parcel.readString()!!)
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime?,
        // Presence flag followed by the value
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { LuisterPodcastEpisode.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(mid)
            writeString(name)
            writeString(description)
            writeString(author)
            writeString(url)
            writeInt(broadcasters.size)
            for (broadcaster in broadcasters) {
                writeString(broadcaster)
            }
            writeString(imageUrl)
            writeString(thumbUrl)
            writeSerializable(lastEpisode)
            // For example, rank 5 writes 1 then 5, while null writes only 0, so the reader takes
            // one or two ints.
            if (popularityRank != null) {
                writeInt(1)
                writeInt(popularityRank)
            } else {
                writeInt(0)
            }
            writeInt(channelId)
            writeString(channelName)
            if (episode != null) {
                writeInt(1)
                episode.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LuisterPodcast> {
        override fun createFromParcel(parcel: Parcel) = LuisterPodcast(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LuisterPodcast>(size)
    }
}
