/*
 * Describes an item with identifiers, text, info screens, a time window and an audio URL. A
 * generated Moshi adapter reads it from JSON, and it passes between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep exactly the same order: four strings, the info
 * screen count followed by each screen, from and to as serialized objects, two more strings, and
 * isFooter as an int.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import nl.obleria.npo.data.model.CoverInfoScreen

@JsonClass(generateAdapter = true)
data class TaggedItem(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "description") val description: String,
        @Json(name = "prid") val prid: String,
        @Json(name = "infoScreen") val infoScreen: List<CoverInfoScreen> = emptyList(),
        @Json(name = "from") val from: ZonedDateTime?,
        @Json(name = "until") val to: ZonedDateTime?,
        @Json(name = "audioFileUrl") val audioFileUrl: String,
        val showName: String,
        @Transient
        val isFooter: Boolean = false
) : Parcelable {
    /**
     * Milliseconds between from and to; for example, 10:00 to 10:30 gives 1,800,000. It is 0 if
     * either time is null. It is not parceled but recomputed from the restored times.
     */
    val duration = if (from != null && to != null) ChronoUnit.MILLIS.between(from, to) else 0L

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeString(description)
            writeString(prid)
            // The count tells createFromParcel how many screens to read back.
            writeInt(infoScreen.size)
            infoScreen.forEach {
                it.writeToParcel(dest, 0)
            }
            writeSerializable(from)
            writeSerializable(to)
            writeString(audioFileUrl)
            writeString(showName)
            // Stored as 1 or 0; reading treats any non-zero int as true.
            writeInt(if (isFooter) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaggedItem> {
            override fun createFromParcel(parcel: Parcel): TaggedItem {
                return parcel.run {
                    val id = readString()!!
                    val name = readString()!!
                    val description = readString()!!
                    val prid = readString()!!
                    val infoScreenSize = readInt()
                    val infoScreen = ArrayList<CoverInfoScreen>(infoScreenSize)
                    for (i in 0 until infoScreenSize) {
                        infoScreen.add(CoverInfoScreen.CREATOR.createFromParcel(this) as CoverInfoScreen)
                    }
                    val from = readSerializable() as ZonedDateTime?
                    val to = readSerializable() as ZonedDateTime?
                    val audioFileUrl = readString()!!
                    val showName = readString()!!
                    val isFooter = readInt() != 0
                    return TaggedItem(
                            id,
                            name,
                            description,
                            prid,
                            infoScreen,
                            from,
                            to,
                            audioFileUrl,
                            showName,
                            isFooter
                    )
                }
            }

            override fun newArray(size: Int): Array<TaggedItem?> = arrayOfNulls(size)
        }
    }
}
