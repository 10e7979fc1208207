/*
 * Holds one episode from a podcast search result, read from JSON through Moshi and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the companion Creator reads them back in that same order. Any field that is added, removed or
 * reordered must change on both sides together. The nested feed is written by its own
 * writeToParcel and restored through Podcast.CREATOR.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastSearchEpisode(
    val guid: String,
    val description: String,
    val url: String,
    val title: String,
    val feed: Podcast,
    val online: String?,
    val duration: String?,
    @Json(name = "episode_number")
    val episodeNumber: Int?,
    @Json(name = "clean_title")
    val cleanTitle: String?,
    val mid: String?,
    @Json(name = "at_theme1")
    val atTheme1: String?,
    @Json(name = "at_theme2")
    val atTheme2: String?,
    @Json(name = "at_content")
    val atContent: String?,
) : Parcelable {

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.guid)
        parcel.writeString(this.description)
        parcel.writeString(this.url)
        parcel.writeString(this.title)
        this.feed.writeToParcel(parcel, 0)
        parcel.writeString(this.online)
        parcel.writeString(this.duration)

        // A Parcel has no null marker for an Int, so a flag comes first: 7 is written as 1 then 7,
        // and null as a single 0.
        if (this.episodeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.episodeNumber)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(this.cleanTitle)
        parcel.writeString(this.mid)
        parcel.writeString(this.atTheme1)
        parcel.writeString(this.atTheme2)
        parcel.writeString(this.atContent)
    }

    companion object {
        class Creator : Parcelable.Creator<PodcastSearchEpisode> {
            override fun createFromParcel(source: Parcel): PodcastSearchEpisode {
                // Reads must follow the exact write order. The four required strings are always
                // written non-null, which the !! assertions rely on.
                return PodcastSearchEpisode(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    Podcast.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                )
            }

            override fun newArray(size: Int): Array<PodcastSearchEpisode?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PodcastSearchEpisode> = Creator()
    }
}
