/*
 * Loads images into an ImageView over a shared placeholder: bitmaps go through Glide, URLs go
 * through Picasso after resizeImageUrl adds size parameters, and blank URLs show the placeholder
 * alone. It also cross-fades drawables and tints icons from theme attributes or colour resources.
 */
package extensions

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import drawables.PlaceholderDrawables

fun ImageView.loadBitmap(bitmap: Bitmap?) {
    val defaultDrawable = PlaceholderDrawables.placeholder(context)

    Glide.with(context)
        .load(bitmap)
        .placeholder(defaultDrawable)
        .into(this)
}

fun ImageView.loadImage(url: String?, @DrawableRes fallbackResId: Int? = null) {
    val placeholderDrawable = PlaceholderDrawables.placeholder(context, fallbackResId)

    // Null or blank URLs skip the loader and show the placeholder at once.
    if (url.isNullOrBlank()) {
        setImageDrawable(placeholderDrawable)
        return
    }

    val resizedUrl = url.resizeImageUrl(context)
    Picasso.get().load(resizedUrl)
        .placeholder(placeholderDrawable)
        .fit()
        .centerCrop()
        .into(this)
}

fun ImageView.setImageWithTransition(drawable: Drawable, duration: Int = 300) {
    // With no current drawable there is nothing to fade from, so the new one is set directly.
    val oldDrawable = this.drawable ?: run {
        setImageDrawable(drawable)
        return
    }

    val transitionDrawable = TransitionDrawable(arrayOf(oldDrawable, drawable))
    setImageDrawable(transitionDrawable)
    transitionDrawable.startTransition(duration)
}

fun ImageView.setTintFromAttribute(attributeId: Int) {
    setColorFilter(context.getColorFromAttribute(attributeId), PorterDuff.Mode.SRC_IN)
}

fun ImageView.setTintFromColor(@ColorRes resId: Int) {
    setColorFilter(context.getColor(resId), PorterDuff.Mode.SRC_IN)
}
