/*
 * Broadcaster logo URL and name, readable from JSON and passable through Android Parcels.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Broadcaster(val logoUrl: String?, val name: String?): Parcelable {

    override fun describeContents() = 0
    /**
     * Writes logoUrl and then name; createFromParcel reads them back in that same order, so both
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(logoUrl)
            writeString(name)
        }
    }

    class BroadcasterCreator : Parcelable.Creator<Broadcaster> {
        override fun createFromParcel(parcel: Parcel) =
            Broadcaster(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Broadcaster>(size)
    }

    companion object {

        @JvmField
        val CREATOR = BroadcasterCreator() as Parcelable.Creator<Broadcaster>
    }
}
