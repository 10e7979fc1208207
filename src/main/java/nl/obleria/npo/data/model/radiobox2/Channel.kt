/*
 * Holds an optional channel id and name, read from JSON and passed between Android components as a
 * Parcelable.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 marker precedes a present id, and a lone 0 stands for null. createFromParcel reads
        // the marker first, then reads the long only if the marker is nonzero.
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
