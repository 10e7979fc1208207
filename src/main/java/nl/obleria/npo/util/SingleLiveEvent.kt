/*
 * A MutableLiveData that hands each value to one observer only once, then clears it.
 */
package nl.obleria.npo.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Any registered observer, active or not, blocks a second one.
        if (hasObservers()) {
            throw Throwable("Only one observer at a time may subscribe to a ActionEvent")
        }

        super.observe(owner, Observer<T> {
            // Clearing the value below triggers another dispatch with null, which this check
            // skips. Null events are therefore never delivered.
            if (it == null) return@Observer
            observer.onChanged(it)
            // Clear the value so the event is delivered only once
            value = null
        })
    }


    fun setEvent(value: T){
        // Uses setValue, so this must be called on the main thread.
        setValue(value)
    }

}
