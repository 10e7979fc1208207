/*
 * Represents a highlighted podcast episode, one concrete kind of SealedParcelable, which Moshi
 * fills from JSON and which can travel in a Parcel. writeToParcel and CREATOR share one field
 * order: six strings, the feed written inline, a presence flag with an optional rank, then the
 * online time.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LuisterHighlightEpisode (
    val guid: String,
    override val description: String,
    override val url: String,
    val title: String,
    val duration: String,
    val mid: String,
    val feed: LuisterHightlightPodcast,
    @Json(name="popularity_rank") override val popularityRank: Int?,
    val online: ZonedDateTime?
): SealedParcelable(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(duration)
        dest.writeString(mid)
        feed.writeToParcel(dest, 0)

        // The 1 or 0 flag comes first so the reader knows whether a rank Int follows. A null rank
        // writes only the 0.
        dest.writeInt(if (popularityRank != null) 1 else 0)
        popularityRank?.let { dest.writeInt(it) }
        // The time goes through Java serialization, and a null value reads back as null.
        dest.writeSerializable(online)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LuisterHighlightEpisode> = object: Parcelable.Creator<LuisterHighlightEpisode> {
            override fun createFromParcel(parcel: Parcel): LuisterHighlightEpisode {
                // All six strings are forced non-null, so a parcel carrying a null in any of those
                // positions throws here.
                return LuisterHighlightEpisode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    LuisterHightlightPodcast.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readSerializable() as ZonedDateTime?,
                )
            }

            override fun newArray(size: Int): Array<LuisterHighlightEpisode?> = arrayOfNulls(size)
        }
    }
}
