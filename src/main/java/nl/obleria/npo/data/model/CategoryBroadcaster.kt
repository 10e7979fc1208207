/*
 * Holds a broadcaster's slug and name, read from JSON by Moshi and passed between Android
 * components as a Parcelable. writeToParcel and BroadcasterCreator must keep the same field order:
 * slug, then name.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryBroadcaster(val slug: String?, val name: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryBroadcaster> = BroadcasterCreator()
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, so slug comes first; either
     * string may come back null.
     */
    class BroadcasterCreator : Parcelable.Creator<CategoryBroadcaster> {
        override fun createFromParcel(inParcel: Parcel): CategoryBroadcaster? {
            return CategoryBroadcaster(inParcel.readString(), inParcel.readString())
        }

        override fun newArray(size: Int): Array<CategoryBroadcaster?> {
            return arrayOfNulls(size)
        }
    }
}
