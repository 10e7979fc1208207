/*
 * Holds one musical work read from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the ten fields in constructor order, and WorkCreator reads them
 * back in the same order, so the two must change together. The fields that are non-null in the
 * class are read back with !!, so a parcel holding null in those slots throws.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Represents a musical work.
 */
@JsonClass(generateAdapter = true)
data class Work(
        val id: String,
        val title: String,
        @Json(name = "composer_name")
        val composerName: String,
        val performer: String? = null,
        val orchestra: String? = null,
        val conductor: String? = null,
        val audio: String? = null,
        val duration: String,
        val imageUrl: String?,
        @Json(name = "publish_down")
        val publishDown: LocalDateTime? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(composerName)
            writeString(performer)
            writeString(orchestra)
            writeString(conductor)
            writeString(audio)
            writeString(duration)
            writeString(imageUrl)
            // Stored through Java serialization and cast back to LocalDateTime when read.
            writeSerializable(publishDown)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Work> = WorkCreator()
    }

    class WorkCreator : Parcelable.Creator<Work> {
        override fun createFromParcel(source: Parcel): Work {
            val id = source.readString()!!
            val title = source.readString()!!
            val composerName = source.readString()!!
            val performer = source.readString()
            val orchestra = source.readString()
            val conductor = source.readString()
            val audio = source.readString()
            val duration = source.readString()!!
            val imageUrl = source.readString()
            // The serialized object is cast back, and a null written for publishDown reads back as
            // null.
            val publishDown = source.readSerializable() as LocalDateTime?

            return Work(id, title, composerName, performer, orchestra, conductor, audio, duration,
                    imageUrl, publishDown)
        }

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Work?> = arrayOfNulls(size)

    }
}
