/*
 * On slider release, clears the pressed state and then asks the view model to seek to the slider's
 * value, unless that value falls outside the seekbar's range.
 */
package nl.obleria.npo.luister.player

import com.google.android.material.slider.Slider
import app.ui.binding.PlayerControlsBinding

internal class SliderTouchStopListener(
    private val binding: PlayerControlsBinding,
    private val fragment: PlayerControlSheetFragment,
) : (Slider) -> Unit {

    override fun invoke(slider: Slider) = onSliderReleased(slider)

    private fun onSliderReleased(slider: Slider) {
        // Pressed is cleared before the range check so that it resets even when no seek follows.
        binding.seekbar.isPressed = false

        val position = slider.value

        // Only seek to positions inside the slider's range
        if (position < binding.seekbar.valueFrom || position > binding.seekbar.valueTo) {
            return
        }

        fragment.getPlayerViewModel().seekTo(position)
    }
}
