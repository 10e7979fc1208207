package nl.obleria.npo.luister.data.model

import android.graphics.Bitmap
import java.io.Serializable

/**
 * image is a var, so it can be replaced or cleared after construction.
 */
data class SerializableBitmap(
    var image: Bitmap?
) : Serializable {
    companion object
}
