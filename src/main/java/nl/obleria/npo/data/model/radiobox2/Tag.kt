/*
 * Holds a tag's numeric id and name, read from JSON through a generated Moshi adapter, and passes
 * them between Android components as a Parcelable that writes id then name and reads them back in
 * that same order.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run{
            writeLong(id)
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                return parcel.run {
                    // readString()!! throws if the name comes back null.
                    Tag(readLong(), readString()!!)
                }
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
