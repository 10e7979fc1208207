/*
 * Image view that, in MATRIX scale type, scales its drawable to cover the padded area without any
 * translation, so the overflow is cut off at the bottom or the right.
 */
package nl.obleria.npo.luister.util.extensions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TopCropImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    // Scales the drawable to fill the view; without translation it stays anchored at the top
    private fun applyTopCropMatrix() {
        val drawable = drawable ?: return
        val matrix = imageMatrix

        val scale: Float
        val drawableHeight: Int
        val drawableWidth: Int
        val viewHeight = height - paddingTop - paddingBottom
        val viewWidth = width - paddingLeft - paddingRight

        drawableWidth = drawable.intrinsicWidth
        drawableHeight = drawable.intrinsicHeight

        // Compares aspect ratios by cross-multiplying to pick the larger scale. A 200x100 drawable
        // in a 300x300 view gives 60000 > 30000 and a scale of 300/100 = 3, so it becomes 600x300
        // and is cropped on the right.
        scale = if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            viewWidth.toFloat() / drawableWidth.toFloat()
        }

        matrix.setScale(scale, scale)

        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (ScaleType.MATRIX == scaleType) {
            applyTopCropMatrix()
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super.setFrame, so it uses the old size; onLayout applies it again after the
        // new frame is set.
        if (ScaleType.MATRIX == scaleType) {
            applyTopCropMatrix()
        }
        return super.setFrame(l, t, r, b)
    }
}
