/*
 * Writes a bitmap to one file in the app cache directory and reads it back. Each step is wrapped
 * in an RxJava Single that does its file work on the computation scheduler and delivers on the
 * main thread. Saving emits the absolute path that the loader later takes, and loading can delete
 * the file after a successful decode.
 */
package nl.obleria.npo.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object CameraImageCache {

    fun saveToCache(context: Context, bitmap: Bitmap): Single<String> {
        // subscribeOn moves the compression off the caller's thread, and observeOn hands the path
        // to subscribers on the main thread.
        return Single.create(BitmapSaver(context, bitmap)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())
    }

    fun loadFromCache(absolutePath: String, deleteAfterLoad: Boolean): Single<Bitmap> {
        return Single.create(BitmapLoader(absolutePath, deleteAfterLoad)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())
    }

    private class BitmapSaver(private val context: Context, private val bitmap: Bitmap) : SingleOnSubscribe<String> {

        override fun subscribe(emitter: SingleEmitter<String>) {
            // The name is fixed, so each save overwrites the image from the previous save.
            val file = File(context.cacheDir, "image_cache" + ".png")
            try {
                FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out) }
                emitter.onSuccess(file.absolutePath)
            } catch (e: IOException) {
                Timber.e(e, "Unable to cache image!")
                emitter.onError(e)
            }
        }

    }

    private class BitmapLoader(private val absolutePath: String, private val deleteAfterLoad: Boolean) : SingleOnSubscribe<Bitmap> {

        override fun subscribe(emitter: SingleEmitter<Bitmap>) {

            val file = File(absolutePath)

            try {
                // decodeFile returns null for a missing or undecodable file, and the elvis turns
                // that into an IOException so subscribers get onError rather than a null bitmap.
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    ?: throw IOException("Unable to decode cached image")

                // Deletion only happens after decodeFile returned a bitmap, so a failed
                // read leaves the file in place.
                if (deleteAfterLoad) {
                    file.delete()
                }

                emitter.onSuccess(bitmap)
            } catch (e : Exception) {
                Timber.e(e, "Unable to read cached image!")
                emitter.onError(e)
            }

        }

    }
}
