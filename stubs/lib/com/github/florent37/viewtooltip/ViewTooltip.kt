// Stand-in for ViewTooltip (com.github.florent37.viewtooltip), which no registry here serves: a text
// bubble in a PopupWindow beside a view, in the given colour, hidden on a tap or after a delay.
package com.github.florent37.viewtooltip

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

class ViewTooltip private constructor(private val view: View) {

    enum class Position { LEFT, RIGHT, TOP, BOTTOM }

    private var position = Position.TOP
    private var autoHide = false
    private var duration = 0L
    private var corner = 0
    private var clickToHide = false
    private var color = 0xFF000000.toInt()
    private var text: CharSequence = ""
    private var distance = 0

    fun position(position: Position) = apply { this.position = position }
    fun autoHide(autoHide: Boolean, duration: Long) = apply { this.autoHide = autoHide; this.duration = duration }
    fun corner(corner: Int) = apply { this.corner = corner }
    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }
    fun color(color: Int) = apply { this.color = color }
    fun text(text: CharSequence) = apply { this.text = text }
    /**
     * The flag is ignored and no shadow is drawn here, while the library draws a shadow under the
     * bubble when it is true.
     */
    fun withShadow(withShadow: Boolean) = this
    fun distanceWithView(distance: Int) = apply { this.distance = distance }

    fun show(): PopupWindow {
        // The bubble here is a plain rounded rectangle with no arrow, unlike the library's, which
        // points an arrow at the view.
        val label = TextView(view.context).apply {
            text = this@ViewTooltip.text
            setPadding(corner, corner, corner, corner)
            background = GradientDrawable().apply { setColor(color); cornerRadius = corner.toFloat() }
        }
        val popup = PopupWindow(label, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup.width = label.measuredWidth
        popup.height = label.measuredHeight
        if (clickToHide) label.setOnClickListener { popup.dismiss() }
        val x = when (position) {
            Position.LEFT -> -label.measuredWidth - distance
            Position.RIGHT -> view.width + distance
            else -> (view.width - label.measuredWidth) / 2
        }
        val y = when (position) {
            Position.TOP -> -view.height - label.measuredHeight - distance
            Position.BOTTOM -> distance
            else -> -(view.height + label.measuredHeight) / 2
        }
        popup.showAsDropDown(view, x, y)
        if (autoHide) view.postDelayed({ popup.dismiss() }, duration)
        return popup
    }

    companion object {
        @JvmStatic
        fun on(fragment: Fragment, view: View) = ViewTooltip(view)
    }
}
