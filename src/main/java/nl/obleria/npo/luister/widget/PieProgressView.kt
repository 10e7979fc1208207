/*
 * Draws a progress pie: a translucent rounded rectangle filling the view, a circle outline of
 * fixed diameter centred in it, and a filled wedge from the top that sweeps clockwise with
 * progress. setProgress converts progress to degrees and animates sweepAngle from the old angle to
 * the new one over one second. ObjectAnimator calls setSweepAngle on each frame, and its update
 * listener invalidates so onDraw repaints. Colour, stroke width and diameter can come from XML
 * attributes, falling back to colorPrimary, 10 and 100.
 */
package nl.obleria.npo.luister.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.R

class PieProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Not clamped; toSweepAngle maps 100 to a full 360 degrees.
     */
    private var progress: Float = 0f
    /**
     * ObjectAnimator finds this property by the name "sweepAngle" through getSweepAngle and
     * setSweepAngle, so renaming those methods or the string in setProgress breaks the animation.
     */
    @Keep
    private var sweepAngle: Float = 0f
    private var strokeWidth = 10.0f
    private var color: Int
    private val strokePaint: Paint
    private val fillPaint: Paint
    private val backgroundPaint: Paint
    private val cornerRadius: Int
    /**
     * Measured in pixels and independent of the view's size, so the circle can extend past the
     * view's bounds.
     */
    private var diameter = 100f

    init {
        color = context.getColorFromAttribute(R.attr.colorPrimary)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = this@PieProgressView.color
            strokeWidth = this@PieProgressView.strokeWidth
        }
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = this@PieProgressView.color
        }
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.black_a60)
        }

        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.default_corner_radius)

        // The paints were built before the attributes were read, so they are updated afterwards
        // with the resolved colour and stroke width.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PieProgressView)
            // The second argument is the value used when the attribute is absent.
            strokeWidth = typedArray.getDimension(R.styleable.PieProgressView_strokeWidth, strokeWidth)
            color = typedArray.getColor(R.styleable.PieProgressView_color, color)
            diameter = typedArray.getDimension(R.styleable.PieProgressView_diameter, 100f)
            // A TypedArray must be recycled once its values have been read.
            typedArray.recycle()
            strokePaint.color = color
            strokePaint.strokeWidth = strokeWidth
            fillPaint.color = color
        }
    }

    fun getSweepAngle(): Float {
        return sweepAngle
    }

    fun setSweepAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
    }

    fun setProgress(newProgress: Float) {
        // The start angle comes from the previous target progress, not from the angle currently on
        // screen. For example, going from 25 to 50 animates from 90 to 180 degrees even if an
        // earlier animation is still running.
        val oldSweepAngle = toSweepAngle(this.progress)
        this.progress = newProgress
        sweepAngle = toSweepAngle(newProgress)
        ObjectAnimator.ofFloat(this, "sweepAngle", oldSweepAngle, sweepAngle).apply {
            duration = 1000
            addUpdateListener {
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val centerX = width.toFloat() / 2
        val centerY = height.toFloat() / 2
        val radius = diameter / 2

        // Speichere den Canvas-Status vor dem Zeichnen
        val saveCount = canvas?.save()

        // Zeichne den halbtransparenten Hintergrund
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)

        // Zeichne den Pie-Kreis
        canvas?.drawCircle(centerX, centerY, radius, strokePaint)
        // Canvas angles start at three o'clock and grow clockwise, so 270 starts the wedge at
        // twelve o'clock. useCenter true joins the arc to the centre, which makes a filled pie
        // slice.
        canvas?.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 270f, sweepAngle, true, fillPaint) // Zum Ausfüllen des Segments

        // Stelle den Canvas-Status nach dem Zeichnen wieder her
        canvas?.restoreToCount(saveCount!!)
    }

    /**
     * Multiplies by 3.6, so 50 becomes 180 degrees (half the circle) and 100 becomes 360.
     */
    private fun toSweepAngle(value: Float): Float {
        return (value * 3.6).toFloat()
    }
}
