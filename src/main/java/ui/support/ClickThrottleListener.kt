package ui.support

import android.os.SystemClock
import android.view.View

// Ignores clicks that come within minIntervalMillis of the last handled click.
class ClickThrottleListener(
    private var minIntervalMillis: Int,
    private val listener: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val clickTime = SystemClock.elapsedRealtime()
        if ((clickTime - lastClickTime) < minIntervalMillis) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        listener(v)
    }
}
