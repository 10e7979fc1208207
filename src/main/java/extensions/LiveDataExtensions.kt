package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Makes it possible to only get the next (first) value a [LiveData] produces onto
 * the given [Observer].
 * This [Observer] will be removed after it produces its value.
 */
fun<T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Only this wrapper is removed; if a value is already stored, that stored value is the
            // one delivered.
            removeObserver(this)
        }
    })
}

/**
 * Observes [liveData] for as long as [owner] is at least started.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observe(owner, observer)
}
