/*
 * Wraps an optional id that can be both decoded from JSON and passed as a Parcelable.
 * writeToParcel and createFromParcel must stay symmetric: one nullable string is written and then
 * read back in the same position, so adding a field means updating both.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleMusic(val id: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object {
        @JvmField val CREATOR = AppleMusicCreator()
    }

    class AppleMusicCreator : Parcelable.Creator<AppleMusic> {
        override fun createFromParcel(parcel: Parcel): AppleMusic {
            return AppleMusic(parcel.readString())
        }

        override fun newArray(size: Int): Array<AppleMusic?> {
            return arrayOfNulls(size)
        }
    }
}
