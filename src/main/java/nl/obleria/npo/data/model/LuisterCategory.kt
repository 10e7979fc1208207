/*
 * Holds a category record that Moshi builds from JSON and that can also be sent through an Android
 * Parcel. writeToParcel and CREATOR must use the same field order: the id flag and optional id,
 * then name, slug, hyphenated name and image URL.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuisterCategory(
    val id: Int? = null,
    val name: String,
    val slug: String,
    @Json(name="hyphenated_name") val hyphenatedName: String? = null,
    @Json(name="image_url") val imageUrl: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A present id is written as 1 followed by its value, a missing one as a single 0
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(hyphenatedName)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuisterCategory> = object : Parcelable.Creator<LuisterCategory> {
            // The flag is read before the id, and a 0 gives a null id without reading a value.
            // Name and slug are forced non-null, so a parcel holding null in either throws.
            override fun createFromParcel(parcel: Parcel) = LuisterCategory(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<LuisterCategory?> = arrayOfNulls(size)

        }
    }
}
