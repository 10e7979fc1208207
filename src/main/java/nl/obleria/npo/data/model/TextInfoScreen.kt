/*
 * Holds a title and a text that are compared by value and can travel through a Parcel and, via the
 * annotation, through a generated Moshi adapter.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TextInfoScreen(val title: String, val text: String): ParcelableModel() {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextInfoScreen) return false

        if (title != other.title) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextInfoScreen(title=$title, text=$text)"
    }

    /**
     * The order title then text must match the reads in ParcelCreator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextInfoScreen> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TextInfoScreen> {
        /**
         * Either string read back as null throws, since both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): TextInfoScreen = TextInfoScreen(
            title = parcel.readString()!!,
            text = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<TextInfoScreen?> = arrayOfNulls(size)
    }
}
