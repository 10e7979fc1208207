package images

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * The image shown while artwork is missing: the given drawable, else a plain grey area.
 */
object PlaceholderImages {
    fun getDrawable(context: Context, @DrawableRes placeholderId: Int?): Drawable =
        placeholderId?.let { AppCompatResources.getDrawable(context, it) } ?: ColorDrawable(Color.GRAY)
}
