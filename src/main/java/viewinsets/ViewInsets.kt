package viewinsets

import android.view.View
import androidx.core.view.updatePadding

/**
 * Pads the view by a system-bar inset, so its content starts below the bar it is drawn under.
 */
fun View.applyTopInset(top: Float) {
    updatePadding(top = top.toInt())
}
