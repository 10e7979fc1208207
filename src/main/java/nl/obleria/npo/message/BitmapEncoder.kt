/*
 * Compresses a bitmap to JPEG at quality 80 into an in-memory stream and returns those bytes as
 * Base64 text, with line breaks from the DEFAULT flag.
 */
package nl.obleria.npo.message

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapEncoder : (Bitmap) -> String {
    override fun invoke(bitmap: Bitmap) = ByteArrayOutputStream().run {
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            80,
            this
        )

        Base64.encodeToString(toByteArray(), Base64.DEFAULT)
    }
}
