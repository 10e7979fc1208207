/*
 * Holds one broadcast entry read from JSON through Moshi annotations, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable Int and Program values are preceded by a 1 or 0 marker int so the reader knows whether
 * a value follows.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Broadcast(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "subname") val subname: String? = null,
    @Json(name = "description") val description: String,
    @Json(name = "startdatetime") val startdatetime: LocalDateTime? = null,
    @Json(name = "stopdatetime") val stopdatetime: LocalDateTime? = null,
    @Json(name = "updated") val updated: String? = null,
    @Json(name = "ugid") val ugid: String? = null,
    @Json(name = "recorded") val recorded: Int? = null,

    @Json(name = "video_embed")
    val videoEmbed: String? = null,

    @Json(name = "youtube_id")
    val youtubeId: String? = null,

    @Json(name = "record")
    val record: String,

    @Json(name = "PRID")
    val prid: String,

    @Json(name = "times")
    val times: String? = null,

    @Json(name = "programme") val program: Program? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Date-times go through writeSerializable and the strings through writeString, which also
     * accepts null for the optional fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(subname)
        parcel.writeString(description)
        parcel.writeSerializable(startdatetime)
        parcel.writeSerializable(stopdatetime)
        parcel.writeString(updated)
        parcel.writeString(ugid)
        // Example: recorded = 5 writes 1 then 5, while recorded = null writes only 0, which the
        // reader turns back into null.
        recorded?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(videoEmbed)
        parcel.writeString(youtubeId)
        parcel.writeString(record)
        parcel.writeString(prid)
        parcel.writeString(times)
        program?.let {
            parcel.writeInt(1)
            // The nested program writes its own fields inline here, so Program.CREATOR must
            // consume exactly what Program.writeToParcel produces.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }


    companion object CREATOR : Parcelable.Creator<Broadcast> {
        override fun createFromParcel(parcel: Parcel): Broadcast {
            // Arguments are positional and follow the write order. Name, description, record and
            // prid use !!, so a parcel holding null in those slots throws.
            return Broadcast(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) Program.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Broadcast?> {
            return arrayOfNulls(size)
        }
    }
}
