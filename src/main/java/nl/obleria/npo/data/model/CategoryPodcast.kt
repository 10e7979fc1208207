/*
 * A podcast entry from a category listing, read from JSON through a Moshi-generated adapter and
 * passed between Android components as a Parcel. writeToParcel and
 * CategoryPodcastCreator.createFromParcel must walk the fields in exactly the same order, because
 * a Parcel holds no field names. The broadcaster list goes in as a count followed by each entry,
 * and the last-episode time as a Serializable. Only mid and lastEpisode may be null across the
 * round trip.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CategoryPodcast(
    val id: Int,
    val mid: String?,
    val name: String,
    val description: String,
    val author: String,
    val url: String,
    val broadcasters: List<CategoryBroadcaster>,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "thumb_url")
    val thumbUrl: String,
    @Json(name = "last_episode")
    val lastEpisode: LocalDateTime?,
    @Json(name = "popularity_rank")
    val popularityRank: Int,
    @Json(name = "channel_id")
    val channelId: Int,
    @Json(name = "channel_name")
    val channelName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(mid)
            writeString(name)
            writeString(description)
            writeString(author)
            writeString(url)
            // The size goes first so the reader knows how many broadcaster records follow. For
            // example, two broadcasters write 2 and then two inline records.
            writeInt(broadcasters.size)
            // Each broadcaster writes itself into the same parcel, so its layout must match what
            // CategoryBroadcaster.CREATOR reads back in the loop below.
            broadcasters.forEach { it.writeToParcel(dest, 0) }
            writeString(imageUrl)
            writeString(thumbUrl)
            // A null lastEpisode is written as a null Serializable and comes back as null.
            writeSerializable(lastEpisode)
            writeInt(popularityRank)
            writeInt(channelId)
            writeString(channelName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryPodcast> = CategoryPodcastCreator()
    }

    class CategoryPodcastCreator : Parcelable.Creator<CategoryPodcast> {
        override fun createFromParcel(source: Parcel): CategoryPodcast {
            // The arguments are read in writeToParcel's order. The !! on each string except mid
            // throws if that slot was written as null.
            return CategoryPodcast(
                source.readInt(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                ArrayList<CategoryBroadcaster>().apply {
                    // An empty list was written as 0, so the loop does not run and an empty
                    // ArrayList is passed.
                    val entries = source.readInt()
                    for (i in 0 until entries) {
                        add(CategoryBroadcaster.CREATOR.createFromParcel(source))
                    }
                },
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as LocalDateTime?,
                source.readInt(),
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoryPodcast?> {
            return arrayOfNulls(size)
        }
    }
}
