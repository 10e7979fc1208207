package drawables

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import nl.obleria.npo.luister.R

/**
 * The drawable an image view shows while its image loads or when there is none: the given
 * fallback, else a plain placeholder in the default placeholder colour.
 */
object PlaceholderDrawables {
    fun placeholder(context: Context, @DrawableRes fallbackResId: Int? = null): Drawable =
        fallbackResId?.let { ContextCompat.getDrawable(context, it) }
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.default_placeholder_background))
}
