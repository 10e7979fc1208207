/*
 * Holds one nullable id that Moshi reads from JSON, and is passed between Android components as a
 * Parcelable that writes and reads just that one string.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Spotify(
        val id: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Spotify> = SpotifyCreator()
    }

    class SpotifyCreator : Parcelable.Creator<Spotify> {
        /**
         * A null written by writeString is read back as null, so a null id survives the parcel
         * round trip.
         */
        override fun createFromParcel(parcel: Parcel): Spotify = Spotify(parcel.readString())
        override fun newArray(size: Int): Array<Spotify?> = arrayOfNulls(size)

    }
}
