/*
 * Models one radiobox2 item that Moshi decodes from JSON and that Android can carry in a Parcel.
 * writeToParcel writes the thirteen properties in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order. Any property that is added, removed or reordered must
 * therefore change both methods together. Date-times travel as Serializable values. The nested
 * broadcast, tag list and image are each preceded by an int flag, so that null survives the round
 * trip.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "startdatetime") val startdatetime: LocalDateTime? = null,
    @Json(name = "stopdatetime") val stopdatetime: LocalDateTime? = null,
    @Json(name = "updated") val updated: LocalDateTime? = null,
    @Json(name = "extra_information") val extraInformation: String? = null,
    @Json(name = "PRID") val prid: String,
    @Json(name = "url") val url: String? = null,
    @Json(name = "url_ssl") val urlSsl: String? = null,
    @Json(name = "broadcast") val broadcast: Broadcast? = null,
    @Json(name = "tag") val tag: List<Tag>? = null,
    @Json(name = "image") val image: Image? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeSerializable(startdatetime)
        parcel.writeSerializable(stopdatetime)
        parcel.writeSerializable(updated)
        parcel.writeString(extraInformation)
        parcel.writeString(prid)
        parcel.writeString(url)
        parcel.writeString(urlSsl)
        // Nullable values are preceded by a presence flag
        if (broadcast != null) {
            parcel.writeInt(1)
            broadcast.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (tag != null) {
            parcel.writeInt(1)
            // The count goes right after the flag so the reader can size the list and knows how
            // many Tag records follow. An empty list writes flag 1 and count 0, which reads back
            // as an empty list, not as null.
            parcel.writeInt(tag.size)
            for (item in tag) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // Arguments are read by position in writeToParcel's order. The !! on name and prid
            // throws if the parcel holds null there.
            return Item(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Broadcast.CREATOR.createFromParcel(parcel) as Broadcast else null,
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val list = ArrayList<Tag>(size)
                    // Counting down from the written size reads exactly that many Tag records.
                    // With size 0 the loop is skipped and an empty list results.
                    while (size != 0) {
                        list.add(Tag.CREATOR.createFromParcel(parcel) as Tag)
                        size--
                    }
                    list
                } else {
                    null
                },
                if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) as Image else null
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
