/*
 * Shrinks a bitmap so neither side exceeds 2000 pixels, keeping its aspect ratio, and returns the
 * input unchanged when it already fits.
 */
package nl.obleria.npo.message

import android.graphics.Bitmap
import kotlin.math.min
import kotlin.math.roundToInt

object BitmapScaler : (Bitmap) -> Bitmap {
    override fun invoke(bitmap: Bitmap): Bitmap {
        val max = 2000f
        // The smaller ratio decides, so the longer side lands on 2000: for 4000x1000, min(0.5,
        // 2.0) gives 0.5 and a 2000x500 result.
        val scale: Float = min(max / bitmap.width, max / bitmap.height)

        if (scale >= 1) {
            return bitmap
        }

        return Bitmap.createScaledBitmap(
            bitmap,
            (scale * bitmap.width).roundToInt(),
            (scale * bitmap.height).roundToInt(),
            true
        )
    }
}
