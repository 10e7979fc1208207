/*
 * Describes one podcast episode together with its parent feed. Moshi parses it from JSON, with
 * snake_case keys mapped through @Json, and Android components pass it between them as a
 * Parcelable. writeToParcel and EpisodeCreator work as a pair: each value is written and read in
 * one fixed sequence, so adding, removing or reordering a field means changing both in step.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CategoryEpisode(val guid: String,
                           val description: String,
                           val url: String,
                           val title: String,
                           val duration: String? = null,
                           val feed: CategoryPodcast,
                           val online: LocalDateTime?,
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
                           val atContent: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(duration)
        // The feed's own fields are written inline here, so EpisodeCreator reads them back with
        // CategoryPodcast.CREATOR at this exact position.
        feed.writeToParcel(parcel, 0)
        parcel.writeSerializable(online)
        // A nullable Int has no direct parcel form, so a 1 or 0 flag precedes it: for episode 7
        // the parcel holds 1 then 7, and for null it holds just 0.
        if(episodeNumber!= null) {
          parcel.writeInt(1)
          parcel.writeInt(episodeNumber)
        } else {
          parcel.writeInt(0)
        }
        parcel.writeString(cleanTitle)
        parcel.writeString(mid)
        parcel.writeString(atTheme1)
        parcel.writeString(atTheme2)
        parcel.writeString(atContent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryEpisode> = EpisodeCreator()
    }

  class EpisodeCreator : Parcelable.Creator<CategoryEpisode> {
        override fun createFromParcel(inParcel: Parcel): CategoryEpisode? {
            // The four leading strings are non-null properties, so the !! asserts that they were
            // written; duration and the trailing strings may come back null.
            return CategoryEpisode(
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString(),
                CategoryPodcast.CREATOR.createFromParcel(inParcel),
                inParcel.readSerializable() as LocalDateTime?,
                if(inParcel.readInt() != 0) inParcel.readInt() else null,
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString())
        }

        override fun newArray(size: Int): Array<CategoryEpisode?> {
            return arrayOfNulls(size)
        }
    }
}
