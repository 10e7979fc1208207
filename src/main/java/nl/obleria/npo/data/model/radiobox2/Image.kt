/*
 * Holds the metadata of one image as read from JSON, and lets it travel between Android components
 * as a Parcelable. writeToParcel and the CREATOR's createFromParcel form a pair that handles the
 * fourteen fields in the same order with matching types. Adding, removing or reordering a field
 * therefore means changing both in step.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * With generateAdapter set, Moshi looks up the generated ImageJsonAdapter for this class instead
 * of using reflection.
 */
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "filename")
    val filename: String,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "original_width")
    val original_width: Int,
    @Json(name = "original_height")
    val original_height: Int,
    @Json(name = "deleted")
    val deleted: Int,
    @Json(name = "allowed_to_use")
    val allowed_to_use: Int,
    @Json(name = "replaced")
    val replaced: Int,
    @Json(name = "created")
    val created: LocalDateTime,
    @Json(name = "updated")
    val updated: LocalDateTime,
    @Json(name = "url")
    val url: String,
    @Json(name = "url_ssl")
    val url_ssl: String
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(filename)
        parcel.writeString(hash)
        parcel.writeString(source)
        parcel.writeInt(original_width)
        parcel.writeInt(original_height)
        parcel.writeInt(deleted)
        parcel.writeInt(allowed_to_use)
        parcel.writeInt(replaced)
        // The two timestamps go through Java serialization, so createFromParcel must read them
        // back with readSerializable and cast them to LocalDateTime at these same positions.
        parcel.writeSerializable(created)
        parcel.writeSerializable(updated)
        parcel.writeString(url)
        parcel.writeString(url_ssl)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            // Each readString is forced non-null with !!. A parcel holding a null string in any of
            // these slots therefore makes this throw a NullPointerException instead of building an
            // Image.
            override fun createFromParcel(parcel: Parcel): Image =
                Image(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
