/*
 * Draws a placeholder: a solid background color with a tinted logo centered on the canvas, both
 * chosen by Type. Logo height, colors and tint are read from resources once, at construction.
 * logoWidth scales the logo's intrinsic width so the logo keeps its aspect ratio at that height.
 * draw works out the logo bounds from the canvas size on every call. Alpha and color filter
 * requests are ignored, and the drawable reports itself opaque.
 */
package nl.obleria.npo.widget.mapping

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import nl.obleria.npo.luister.R

class PlaceholderDrawable(
        context: Context,
        private val type: Type
) : Drawable() {
    enum class Type {
        COVER,
        DEFAULT
    }

    private val placeholderHeight = when(type) {
        Type.COVER -> context.resources.getDimensionPixelOffset(R.dimen.placeholder_height_cover)
        Type.DEFAULT -> context.resources.getDimensionPixelOffset(R.dimen.placeholder_height_default)
    }
    private val logo = ContextCompat.getDrawable(context, R.drawable.logo_diapositive)!!
    /**
     * For example, a 100x50 intrinsic logo at a height of 40 px is round(40 / 50 * 100) = 80 px
     * wide.
     */
    private val logoWidth = Math.round(placeholderHeight.toFloat() / logo.intrinsicHeight * logo.intrinsicWidth)
    private val backgroundColor = when(type) {
        Type.COVER -> ContextCompat.getColor(context, R.color.cover_placeholder_background)
        Type.DEFAULT -> ContextCompat.getColor(context, R.color.default_placeholder_background)
    }

    init {
        logo.setColorFilter(when(type) {
            Type.COVER -> ContextCompat.getColor(context, R.color.cover_placeholder_logo)
            Type.DEFAULT -> ContextCompat.getColor(context, R.color.default_placeholder_logo)
        }, PorterDuff.Mode.SRC_ATOP)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        // Right and bottom mirror the left and top offsets, so an odd leftover widens the logo by
        // one pixel instead of moving it off center. For example, width 101 with logoWidth 80
        // gives 10 to 91.
        val leftPos = (canvas.width - logoWidth) / 2
        val rightPos = canvas.width - leftPos
        val topPos = (canvas.height - placeholderHeight) / 2
        val bottomPos = canvas.height - topPos
        logo.setBounds(leftPos, topPos, rightPos, bottomPos)
        logo.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        // Nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Nothing
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
