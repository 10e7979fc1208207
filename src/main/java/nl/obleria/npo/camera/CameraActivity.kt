/*
 * Runs a camera screen that previews, captures or picks a photo from the gallery, lets the user
 * rotate it and add a subtitle, then saves it and returns the result. The Fotoapparat instance is
 * built in onCreate, started in onStart and stopped in onStop. It is also stopped while a photo is
 * shown and restarted by resetCapture. The photoTaken and photoBitmap fields hold the review
 * state, which displayPhoto enters and resetCapture leaves. Sending saves the bitmap through
 * CameraImageCache on an Rx subscription that is held in disposables until onDestroy.
 */
package nl.obleria.npo.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.ablanco.imageprovider.ImageSource
import com.google.android.material.snackbar.Snackbar
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import jp.wasabeef.blurry.Blurry
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.CameraBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.hideKeyboard
import timber.log.Timber

class CameraActivity : BaseBindingActivity<CameraBinding>() {

    /**
     * Assigned only in initCamera, which onCreate calls, so it is ready before onStart uses it.
     */
    private lateinit var fotoApparat: Fotoapparat

    /**
     * Records whether the overlay handler last switched the torch on; the handler flips it only at
     * its end, so its checks read the old value.
     */
    private var flashOn = false
    /**
     * True while a photo is shown for review; onBackPressed uses it to return to the live preview
     * instead of leaving.
     */
    private var photoTaken = false
    /**
     * Starts true because initCamera opens back(); the capture handler reads it to decide on
     * mirroring.
     */
    private var backCamera = true
    /**
     * Bitmap currently shown for review; rotation and gallery picks replace it and recycle the
     * previous one.
     */
    private var photoBitmap: Bitmap? = null

    val isFullscreen = true

    override fun shouldShowAudioOutputButton() = false

    @LayoutRes
    override val layoutResId = R.layout.activity_camera

    /**
     * Disposed in onDestroy so that a pending save no longer delivers its callbacks to this
     * activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept as a single instance so that removeCallbacks can cancel a pending hide when the flash
     * is toggled again.
     */
    private val hideFlashNotification = Runnable { animateVisibility(binding.flashNotification, View.GONE) }

    /**
     * Replaced by copies when the flash is toggled, and passed again on a lens switch, so the
     * flash mode carries over to the other camera.
     */
    private var cameraConfig = CameraConfiguration(flashMode = off(),
        pictureResolution = ResolutionPicker)

    private fun applyBlurredBackground(bitmap: Bitmap) {
        // Blurry runs asynchronously: it blurs the bitmap with radius 16 and sampling factor 24,
        // tints it with the background color, and fades it into blurredBg over 500 ms.
        Blurry.with(this)
            .async()
            .animate(500)
            .radius(16)
            .sampling(24)
            .color(ContextCompat.getColor(this, R.color.camera_background_blur))
            .from(bitmap)
            .into(binding.blurredBg)
    }

    private fun showPictureError() {
        Snackbar.make(binding.root, R.string.camera_picture_error, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Shared by the capture and gallery paths: clears the subtitle, swaps the capture controls for
     * the review controls, and stops the preview.
     */
    private fun displayPhoto(bitmap: Bitmap) {
        binding.subtitleInput.setText(null)
        animateVisibility(binding.take, View.GONE)
        animateVisibility(binding.loading, View.GONE)
        animateVisibility(binding.subtitleInput, View.VISIBLE)
        animateVisibility(binding.send, View.VISIBLE)
        animateVisibility(binding.imageDestroy, View.VISIBLE)
        animateVisibility(binding.imageRotate, View.VISIBLE)
        applyBlurredBackground(bitmap)
        binding.photoTaken.setImageBitmap(bitmap)
        animateVisibility(binding.blurredBg, View.VISIBLE)
        animateVisibility(binding.photoTaken, View.VISIBLE)

        photoTaken = true

        fotoApparat.stop()
    }

    private fun initCamera() {
        fotoApparat = Fotoapparat(
            context = this,
            view = binding.camera,
            lensPosition = back(),
            scaleType = ScaleType.CenterCrop,
            cameraConfiguration = cameraConfig,
            cameraErrorCallback = ErrorLogger,
            logger = loggers(logcat())
        )
    }

    /**
     * Reverses displayPhoto and restarts the preview; photoBitmap is left as is until a later
     * capture or pick replaces it.
     */
    private fun resetCapture() {
        hideKeyboard()

        photoTaken = false

        fotoApparat.start()

        animateVisibility(binding.take, View.VISIBLE)
        animateVisibility(binding.subtitleInput, View.GONE)
        animateVisibility(binding.send, View.GONE)
        animateVisibility(binding.imageDestroy, View.GONE)
        animateVisibility(binding.imageRotate, View.GONE)
        animateVisibility(binding.blurredBg, View.GONE)
        // The bitmap is cleared only after the 400 ms fade ends, so the image stays visible while
        // it fades.
        animateVisibility(binding.photoTaken, View.GONE) {
            binding.photoTaken.setImageBitmap(null)
        }
    }

    /**
     * Cancels any running animation on the view first, so the latest call decides the outcome. A
     * fade-out sets GONE only in its end action, which ViewPropertyAnimator runs only when the
     * animation ends normally. The optional action runs after either fade completes.
     */
    private fun animateVisibility(view: View, visibility: Int, action: (() -> Unit)? = null) {
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            // A view that is still VISIBLE, for example in the middle of a fade-out, fades up from
            // its current alpha; only a GONE view is reset to 0 first.
            if (view.visibility == View.GONE) {
                view.alpha = 0.0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1.0f).setDuration(400).withEndAction { action?.invoke() }.start()
        } else {
            view.animate().alpha(0.0f).setDuration(400).withEndAction {
                view.visibility = View.GONE
                action?.invoke()
            }.start()
        }
    }

    override fun onBackPressed() {
        if (photoTaken) {
            resetCapture()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCamera()

        // A click on this button behaves like the back key.
        binding.flashButton.setOnClickListener {
            onBackPressed()
        }

        binding.overlay.setOnClickListener {

            // Uses torch mode, so the light stays on during the preview rather than firing only at
            // capture.
            cameraConfig = cameraConfig.copy(flashMode = if (flashOn) off() else torch())
            fotoApparat.updateConfiguration(cameraConfig)

            // Chosen from the old state: with flashOn false, the torch is turned on, the icon
            // becomes ic_camera_flash_off, and the text reads camera_flash_turned_on.
            val toastText = if (flashOn) {
                binding.overlay.setImageResource(R.drawable.ic_camera_flash_on)
                R.string.camera_flash_turned_off
            } else {
                binding.overlay.setImageResource(R.drawable.ic_camera_flash_off)
                R.string.camera_flash_turned_on
            }

            binding.flashNotification.setText(toastText)

            val label = binding.flashNotification
            // Dropping the pending hide lets the label stay for the full 1200 ms after the latest
            // toggle.
            label.removeCallbacks(hideFlashNotification)

            animateVisibility(label, View.VISIBLE) {
                label.postDelayed(hideFlashNotification, 1200)
            }

            flashOn = !flashOn
        }

        binding.rotateButton.setOnClickListener {
            fotoApparat.switchTo(if (backCamera) front() else back(), cameraConfig)

            backCamera = !backCamera
        }

        binding.take.setOnClickListener {
            // The capture button is hidden during capture so that it cannot be pressed again
            // before a result arrives.
            animateVisibility(binding.loading, View.VISIBLE)
            animateVisibility(binding.take, View.GONE)

            fotoApparat.takePicture().toBitmap()
                .whenAvailable {
                    // A null result means the capture failed, so the capture controls are
                    // restored.
                    if (it == null) {
                        animateVisibility(binding.loading, View.GONE)
                        animateVisibility(binding.take, View.VISIBLE)
                        showPictureError()
                        return@whenAvailable
                    }

                    // postScale followed by postRotate mirrors first and then turns by 90°, so a
                    // 4000x3000 frame becomes 3000x4000.
                    val matrix = Matrix()

                    // The front camera delivers a mirrored image.
                    if (!backCamera) {
                        matrix.postScale(-1f, 1f)
                    }

                    matrix.postRotate(90f)

                    val bitmap = Bitmap.createBitmap(it.bitmap,         // Source.
                        0,          // X coordinate of the first pixel in source.
                        0,          // Y coordinate of the first pixel in source.
                        it.bitmap.width,    // The number of pixels in each row.
                        it.bitmap.height,   // The number of rows.
                        matrix,         // Optional matrix to be applied to the pixels.
                        true            // true if the source should be filtered.
                    )

                    // Because the matrix always rotates, the result is a separate bitmap, and
                    // recycling the capture buffer leaves the displayed image untouched.
                    it.bitmap.recycle()
                    displayPhoto(bitmap)
                    photoBitmap = bitmap
                }
        }

        binding.imageDestroy.setOnClickListener { resetCapture() }

        // Each tap adds another 90° to the current photo. The old bitmap is recycled only after
        // the view shows the new one.
        binding.imageRotate.setOnClickListener {
            val currentBitmap = photoBitmap
            if (currentBitmap == null) {
                showPictureError()
                return@setOnClickListener
            }
            val matrix = Matrix()
            matrix.postRotate(90f)
            val newBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.width, currentBitmap.height, matrix, true)
            binding.photoTaken.setImageBitmap(newBitmap)
            photoBitmap = newBitmap
            currentBitmap.recycle()
        }

        binding.imageChooserButton.setOnClickListener {
            // The preview is stopped while the picker is open. If the picker returns null, the
            // preview restarts; otherwise the picked image enters review mode.
            fotoApparat.stop()
            com.ablanco.imageprovider.ImageProvider(this).getImage(ImageSource.GALLERY) {
                if (it == null) {
                    fotoApparat.start()
                } else {
                    val oldBitmap = photoBitmap
                    photoBitmap = it
                    displayPhoto(it)
                    oldBitmap?.recycle()
                }
            }
        }

        binding.send.setOnClickListener {
            // Hidden for the length of the save so that the photo cannot be sent twice; the error
            // branch shows it again.
            animateVisibility(binding.send, View.GONE)

            val saveObserver = CameraImageCache.saveToCache(this, photoBitmap!!)
                .subscribeBy(
                    onSuccess = {

                        val intent = Intent().apply {
                            // The caller reads the subtitle and the save result from these two
                            // extra keys.
                            putExtra("key_subtitle_text", binding.subtitleInput.text.toString())
                            putExtra("key_bitmap_uri", it)
                        }

                        setResult(Activity.RESULT_OK, intent)

                        finish()
                    },
                    onError = {
                        Timber.e(it, "Unable to save bitmap!")
                        showPictureError()
                        animateVisibility(binding.send, View.VISIBLE)
                    }
                )

            disposables += saveObserver
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The preview starts each time the activity becomes visible, paired with the stop in onStop.
     */
    override fun onStart() {
        super.onStart()
        fotoApparat.start()
    }

    override fun onStop() {
        fotoApparat.stop()
        super.onStop()
    }

    companion object CameraIntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, CameraActivity::class.java)
        }
    }

    /**
     * Passed as cameraErrorCallback; camera errors are only logged and never shown to the user.
     */
    object ErrorLogger : (CameraException) -> Unit {
        override fun invoke(error: CameraException): Unit = Timber.e(error, "Camera error encountered.")
    }

    // Prefers the largest resolution whose first dimension lies between 1000 and 2000.
    object ResolutionPicker : (Iterable<Resolution>) -> Resolution? {
        /**
         * Example: from 4000x3000, 1920x1080 and 1280x720, the inclusive width filter keeps the
         * last two, and area picks 1920x1080. If no width is in range, the largest of all sizes is
         * used, and the result is null only when sizes is empty.
         */
        override fun invoke(sizes: Iterable<Resolution>): Resolution? {
            return sizes.filter { it.width in 1000..2000 }
                .let {
                    when {
                        it.isEmpty() -> sizes.maxByOrNull { it.area }
                        else -> it.maxByOrNull { it.area }
                    }
                }
        }
    }
}
