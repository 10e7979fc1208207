/*
 * Holds one podcast episode as decoded from JSON, where the @Json annotations map snake_case keys
 * onto properties, and lets it be passed between Android components as a Parcelable. The private
 * Parcel constructor reads the fields in exactly the order that writeToParcel writes them, so the
 * two must always be changed together. Nullable Ints and the nested feed are each preceded by an
 * int flag. Nullable strings rely on Parcel's own null handling, and online goes through Java
 * serialization.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Data class representing a podcast item.
 */
@JsonClass(generateAdapter = true)
data class LuisterPodcastEpisode(
    val guid: String,
    val description: String,
    val url: String,
    val title: String,
    val feed: LuisterPodcast?,
    val online: ZonedDateTime?,
    val duration: String?,
    @Json(name = "episode_number")
    val episodeNumber: Int?,
    @Json(name = "clean_title")
    val cleanTitle: String?,
    val mid: String?,
    @Json(name = "popularity_rank")
    val popularityRank: Int?,
    @Json(name = "at_theme1")
    val atTheme1: String?,
    @Json(name = "at_theme2")
    val atTheme2: String?,
    @Json(name = "at_content")
    val atContent: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuisterPodcastEpisode> {
            override fun createFromParcel(parcel: Parcel) = LuisterPodcastEpisode(parcel)
            override fun newArray(size: Int): Array<LuisterPodcastEpisode?> = arrayOfNulls(size)
        }
    }

    /**
     * The first four strings are unwrapped with !!, so a parcel holding null in any of those
     * positions throws NullPointerException here.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            // A non-zero flag means an instance follows, otherwise feed is null
            if (parcel.readInt() != 0) {
                // The feed is read inline from the same parcel, so LuisterPodcast's CREATOR must
                // consume exactly what its writeToParcel wrote, or every later field shifts.
                LuisterPodcast.CREATOR.createFromParcel(parcel) as LuisterPodcast
            } else {
                null
            },
            parcel.readSerializable() as ZonedDateTime?,
            parcel.readString(),
            // A non-zero flag means an Int follows, otherwise episodeNumber is null
            if (parcel.readInt() != 0) {
                // For example, episodeNumber 7 is written as the ints 1, 7 and read back here as
                // 7, while null is written as a single 0.
                parcel.readInt()
            } else {
                null
            },
            parcel.readString(),
            parcel.readString(),
            // A non-zero flag means an Int follows, otherwise popularityRank is null
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(title)

        if (feed != null) {
            // Write 1 if an instance follows, 0 otherwise
            parcel.writeInt(1)
            // The feed is written in place with flags 0, not with the flags this method received.
            feed.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // A null online is written as a null serializable and comes back as null from
        // readSerializable.
        parcel.writeSerializable(online)
        parcel.writeString(duration)

        if (episodeNumber != null) {
            // Write 1 if an Int follows, 0 otherwise.
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(cleanTitle)
        parcel.writeString(mid)

        if (popularityRank != null) {
            // Write 1 if an Int follows, 0 otherwise.
            parcel.writeInt(1)
            parcel.writeInt(popularityRank)
        } else {
            parcel.writeInt(0)
        }

        // These three strings close the layout, so any new field must be appended both here and at
        // the same position in the constructor.
        parcel.writeString(atTheme1)
        parcel.writeString(atTheme2)
        parcel.writeString(atContent)
    }
}
