// Stand-in for ImageProvider (com.ablanco.imageprovider), which no registry here serves: asks the
// system picker for an image and hands the decoded bitmap, or null when nothing was picked, to the
// callback.
package com.ablanco.imageprovider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

enum class ImageSource { GALLERY }

class ImageProvider(private val activity: ComponentActivity) {
    fun getImage(source: ImageSource, callback: (Bitmap?) -> Unit) {
        val key = "imageprovider_${source.name}_${System.nanoTime()}"
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.GetContent()) { uri ->
            launcher.unregister()
            callback(uri?.let { activity.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) })
        }
        launcher.launch("image/*")
    }
}
