package nl.obleria.npo.luister.util.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.slider.Slider

/**
 * Calls [onStart] when a touch on the slider begins and [onStop] when it ends, until [owner] is
 * destroyed.
 */
fun Slider.onSliderTouched(owner: LifecycleOwner, onStart: (Slider) -> Unit, onStop: (Slider) -> Unit) {
    val listener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) = onStart(slider)
        override fun onStopTrackingTouch(slider: Slider) = onStop(slider)
    }
    addOnSliderTouchListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnSliderTouchListener(listener)
    })
}
