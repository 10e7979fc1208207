// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a picture being taken; without a camera it
// comes out as no photo.
package io.fotoapparat.result

import android.graphics.Bitmap

class BitmapPhoto(val bitmap: Bitmap)

class PendingResult<T>(private val value: T?) {
    fun whenAvailable(callback: (T?) -> Unit) = callback(value)
}

class PhotoResult {
    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult(null)
}
