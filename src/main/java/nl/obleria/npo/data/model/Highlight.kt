/*
 * Holds one highlight entry with value equality and Android Parcel support, while Moshi generates
 * its JSON adapter from the annotation. writeToParcel and ParcelCreator.createFromParcel must
 * handle the eight fields in the same order, because a Parcel is read back by position and not by
 * name.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class Highlight(
    val title: String,
    val type: String,
    val url: String,
    val image: String?,
    val tag_text: String?,
    val tag_colour: String,
    val publish_up: ZonedDateTime?,
    val publish_down: String?
) : Parcelable {
    /**
     * Two highlights are equal only when all eight properties match, with nullable ones compared
     * null-safely.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is Highlight &&
            title == other.title &&
            type == other.type &&
            url == other.url &&
            image == other.image &&
            tag_text == other.tag_text &&
            tag_colour == other.tag_colour &&
            publish_up == other.publish_up &&
            publish_down == other.publish_down
    }

    /**
     * Combines the same eight properties as equals, using multiplier 31 and 0 for nulls, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (tag_text?.hashCode() ?: 0)
        result = 31 * result + tag_colour.hashCode()
        result = 31 * result + (publish_up?.hashCode() ?: 0)
        result = 31 * result + (publish_down?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Highlight(title=$title, type=$type, url=$url, image=$image, tag_text=$tag_text, tag_colour=$tag_colour, publish_up=$publish_up, publish_down=$publish_down)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(type)
            writeString(url)
            writeString(image)
            writeString(tag_text)
            writeString(tag_colour)
            // The timestamp goes through Java serialization rather than as a string, and the
            // creator casts it back.
            writeSerializable(publish_up)
            writeString(publish_down)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Highlight> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Highlight> {
        override fun createFromParcel(parcel: Parcel): Highlight {
            return with(parcel) {
                // The !! on title, type, url and tag_colour throws if the parcel holds null where
                // a non-null property is expected.
                Highlight(
                    readString()!!, // title
                    readString()!!, // type
                    readString()!!, // url
                    readString(), // image
                    readString(), // tag_text
                    readString()!!, // tag_colour
                    readSerializable() as ZonedDateTime?,
                    readString() // publish_down
                )
            }
        }

        override fun newArray(size: Int): Array<Highlight?> {
            return arrayOfNulls(size)
        }
    }
}
