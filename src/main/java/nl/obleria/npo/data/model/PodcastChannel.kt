/*
 * Holds a podcast channel's id, name and slug, decoded from JSON by Moshi and passed between
 * Android components as a Parcelable.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastChannel(
    val id: Int,
    val name: String,
    val slug: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastChannel> {
            // Reads in the write order id, name, slug; name and slug are non-null, so a null
            // string read at either position throws.
            override fun createFromParcel(input: Parcel): PodcastChannel {
                return PodcastChannel(
                    input.readInt(),
                    input.readString()!!,
                    input.readString()!!)
            }

            override fun newArray(size: Int): Array<PodcastChannel?> = arrayOfNulls(size)
        }
    }
}
