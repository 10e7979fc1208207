/*
 * Converts values between model types and the column forms Room stores. Times become ISO text,
 * images become PNG bytes, and lists become comma-joined text. Null input gives null output in
 * every direction.
 */
package nl.obleria.npo.luister.data.room_database

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.time.ZonedDateTime
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.SerializableBitmap
import nl.obleria.npo.luister.data.model.Track

/**
 * Room type converters of the DAO implementations. A track has no stored form; broadcasters are
 * stored by name.
 */
object Converters {
    @JvmStatic
    fun fromZonedDateTime(value: ZonedDateTime?): String? = value?.toString()

    @JvmStatic
    fun toZonedDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }

    @JvmStatic
    fun fromTrack(track: Track?): String? = null

    @JvmStatic
    fun toTrack(value: String?): Track? = null

    @JvmStatic
    fun bitmapToBytes(bitmap: SerializableBitmap?): ByteArray? = bitmap?.image?.let {
        // Compresses the wrapped image to PNG in memory. A null wrapper or a null image yields
        // null.
        ByteArrayOutputStream().apply { it.compress(Bitmap.CompressFormat.PNG, 100, this) }.toByteArray()
    }

    @JvmStatic
    fun bytesToBitmap(bytes: ByteArray?): SerializableBitmap? =
        bytes?.let { SerializableBitmap(BitmapFactory.decodeByteArray(it, 0, it.size)) }

    @JvmStatic
    fun listToString(list: List<*>?): String? =
        list?.joinToString(",") { if (it is Broadcaster) it.name.orEmpty() else it.toString() }

    @JvmStatic
    fun stringToList(value: String?): List<String>? =
        value?.let { if (it.isEmpty()) emptyList() else it.split(",") }
}
