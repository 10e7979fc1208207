/*
 * Wraps the click callback in a ClickThrottleListener built with minIntervalMillis, which defaults
 * to 1000.
 */
package nl.obleria.npo.luister.util

import android.view.View
import ui.support.ClickThrottleListener

fun View.setOnSingleClickListener(
    minIntervalMillis: Int = 1000,
    onSingleClick: (View) -> Unit
) {
    setOnClickListener(ClickThrottleListener(minIntervalMillis) {
        onSingleClick(it)
    })
}
