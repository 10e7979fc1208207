/*
 * Holds one podcast episode with its parent Podcast embedded as feed, decoded from JSON by Moshi
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. The feed is written inline by
 * Podcast.writeToParcel and read back by Podcast.CREATOR at the same position, so any change to
 * Podcast's parcel layout shifts every field written after it here. Each nullable Int carries a
 * 1/0 presence flag before its value.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class PodcastEpisode(
        val guid: String?,
        val description: String?,
        val url: String,
        val title: String?,
        val feed: Podcast,
        val online: ZonedDateTime?,
        val duration: String?,
        @Json(name = "episode_number") val episodeNumber: Int?,
        @Json(name = "clean_title") val cleanTitle: String?,
        val mid: String?,
        @Json(name = "popularity_rank") val popularityRank: Int?,
        @Json(name = "at_theme1") val atTheme1: String?,
        @Json(name = "at_theme2") val atTheme2: String?,
        @Json(name = "at_content") val atContent: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        out.writeString(description)
        out.writeString(url)
        out.writeString(title)
        // feed is non-null, so it is written inline with no presence flag.
        feed.writeToParcel(out, 0)
        // Parcel has no dedicated method for this type, so it is written as Serializable
        out.writeSerializable(online)
        out.writeString(duration)
        // An episode number of 12 writes 1 then 12, while null writes only 0.
        if (episodeNumber != null) {
            out.writeInt(1)
            out.writeInt(episodeNumber)
        } else {
            out.writeInt(0)
        }
        out.writeString(cleanTitle)
        out.writeString(mid)
        if (popularityRank != null) {
            out.writeInt(1)
            out.writeInt(popularityRank)
        } else {
            out.writeInt(0)
        }
        out.writeString(atTheme1)
        out.writeString(atTheme2)
        out.writeString(atContent)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastEpisode> {
            override fun createFromParcel(input: Parcel): PodcastEpisode {
                val guid = input.readString()
                val description = input.readString()
                // url is non-null, so a null string read at this position throws
                // NullPointerException.
                val url = input.readString()!!
                val title = input.readString()
                // Consumes exactly the fields Podcast wrote, which leaves the parcel positioned at
                // online.
                val podcast = Podcast.CREATOR.createFromParcel(input)
                // readSerializable yields null where null was written, and the cast accepts that
                // null.
                val online = input.readSerializable() as ZonedDateTime?
                val duration = input.readString()
                val episodeNumber = if (input.readInt() != 0) input.readInt() else null
                val cleanTitle = input.readString()
                val mid = input.readString()
                // Same flag scheme as episodeNumber: the value is read only after a non-zero flag.
                val popularityRank = if (input.readInt() != 0) input.readInt() else null
                val atTheme1 = input.readString()
                val atTheme2 = input.readString()
                val atContent = input.readString()
                return PodcastEpisode(
                        guid,
                        description,
                        url,
                        title,
                        podcast,
                        online,
                        duration,
                        episodeNumber,
                        cleanTitle,
                        mid,
                        popularityRank,
                        atTheme1,
                        atTheme2,
                        atContent
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<PodcastEpisode?> = arrayOfNulls(size)
        }
    }
}
