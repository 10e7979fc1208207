/*
 * Wraps a set of tag strings that Moshi serialises under "tags" and that Android can pass in a
 * Parcel. writeToParcel writes the size and then each string. createFromParcel reads the same
 * count back in the same order into an insertion-ordered set.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashSet

@JsonClass(generateAdapter = true)
data class TagsRequest(
        @Json(name = "tags") val tags: Set<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tags.size)
        tags.forEach(parcel::writeString)
    }

    companion object CREATOR : Parcelable.Creator<TagsRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TagsRequest {
            // The count written first tells how many strings follow, so a count of 0 gives an
            // empty set without reading further.
            var remaining = parcel.readInt()
            val set = LinkedHashSet<String?>(remaining)
            while (remaining != 0) {
                set.add(parcel.readString())
                remaining--
            }
            return TagsRequest(set as Set<String>)
        }

        override fun newArray(size: Int): Array<TagsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
