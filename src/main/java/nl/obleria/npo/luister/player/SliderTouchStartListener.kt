/*
 * When a drag on the seek slider starts, marks the seekbar pressed and installs a label formatter
 * that reads the slider value as a time, checking the live flag again each time a label is
 * formatted.
 */
package nl.obleria.npo.luister.player

import com.google.android.material.slider.Slider
import app.ui.binding.PlayerControlsBinding
import java.time.LocalDateTime
import ui.support.DateFormats
import support.formatClock

internal class SliderTouchStartListener(
    private val binding: PlayerControlsBinding,
    private val fragment: PlayerControlSheetFragment,
) : (Slider) -> Unit {

    override fun invoke(slider: Slider) = onSliderTouchStart(slider)

    private fun onSliderTouchStart(slider: Slider) {
        binding.seekbar.isPressed = true

        binding.seekbar.setLabelFormatter { value -> formatSliderLabel(fragment, value) }
    }

    // Live streams show the wall-clock time, other content the elapsed position
    private fun formatSliderLabel(sheet: PlayerControlSheetFragment, value: Float): String {
        return if (sheet.getPlayerViewModel().isLive) {
            // The value is truncated to whole epoch seconds, so 90.7 becomes 90, and shown as
            // local time at the fragment's zone offset.
            val seconds = value.toLong()
            val instant =
                LocalDateTime.ofEpochSecond(seconds, 0, sheet.getZoneOffset())
            DateFormats.formatDisplayTime(instant)
        } else {
            // The same truncation applies, and the value is passed to formatClock as it is.
            val minutes = value.toLong()
            formatClock(minutes).toString()
        }
    }
}
