/*
 * Holds a highlighted item together with its channel; Moshi builds it from JSON and it can be
 * carried through a Parcel. The item is typed as SealedParcelable, so the parcel records its
 * concrete class, while the channel is written inline.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuisterHighlight(
    val id: Int,
    val title: String,
    @Json(name="image_url") val imageUrl: String,
    @Json(name="thumb_url") val thumbUrl: String,
    val item: SealedParcelable,
    val channel: PodcastChannel
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeString(thumbUrl)
        // writeParcelable stores the item's concrete class name. readParcelable in CREATOR needs
        // that name and this class's loader to pick the matching CREATOR.
        dest.writeParcelable(item, flags)
        // The channel is written with no class header, so CREATOR must read it last with
        // PodcastChannel.CREATOR.
        channel.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuisterHighlight> = object : Parcelable.Creator<LuisterHighlight> {
            override fun createFromParcel(parcel: Parcel) = LuisterHighlight(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<SealedParcelable>(LuisterHighlight::class.java.classLoader)!!,
                PodcastChannel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<LuisterHighlight?> = arrayOfNulls(size)
        }
    }
}
