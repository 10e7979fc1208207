package nl.obleria.npo.luister.data.model

import android.graphics.Bitmap
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import nl.obleria.npo.luister.data.room_database.Converters

/**
 * image is a var, so it can be replaced or cleared after construction. It is serialized as PNG
 * bytes, as a bitmap itself is not serializable.
 */
data class SerializableBitmap(
    @Transient var image: Bitmap?
) : Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(Converters.bitmapToBytes(this))
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        image = Converters.bytesToBitmap(input.readObject() as ByteArray?)?.image
    }

    companion object
}
