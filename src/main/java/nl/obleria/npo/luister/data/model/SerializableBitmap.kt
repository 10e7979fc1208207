package nl.obleria.npo.luister.data.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * image is a var, so it can be replaced or cleared after construction. It is serialized as PNG
 * bytes, as a bitmap itself is not serializable.
 */
data class SerializableBitmap(
    @Transient var image: Bitmap?
) : Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(image?.let { ByteArrayOutputStream().apply { it.compress(Bitmap.CompressFormat.PNG, 100, this) }.toByteArray() })
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        image = (input.readObject() as ByteArray?)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    companion object
}
