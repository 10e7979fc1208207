package nl.obleria.npo.util.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [LiveData] object which only publishes changes to its observers once.
 * This can be useful for events that should only be made available once.
 */
class SingleEventLiveData<T> : MediatorLiveData<T>() {

    /**
     * A map of each observer paired with their own lifecycle owner.
     */
    private val observersByOwner = ConcurrentHashMap<LifecycleOwner, MutableSet<SingleEventObserver<in T>>>()

    /**
     * Each call wraps the observer anew, so registering the same observer twice yields two
     * independent wrappers.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrappedObserver = SingleEventObserver(observer)

        // Register the observer in the map.
        val observers = observersByOwner[owner]
        if (observers != null) {
            observers += wrappedObserver
        } else {
            // Create a thread-safe mutable [Set] backed by a [ConcurrentHashMap].
            val newObservers = Collections.newSetFromMap(ConcurrentHashMap<SingleEventObserver<in T>, Boolean>())
            newObservers += wrappedObserver
            observersByOwner[owner] = newObservers
        }

        // Call the original observe method instead of observeForever to retain lifecycle handling.
        super.observe(owner, wrappedObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Remove the observer from any of the owned observers set.
        observersByOwner.forEach { (owner, observers) ->
            val matched = observers.filter { it === observer || it.wraps(observer) }
            if (observers.removeAll(matched) && observers.isEmpty()) {
                observersByOwner.remove(owner)
            }
            matched.forEach { super.removeObserver(it) }
        }

        super.removeObserver(observer)
    }

    /**
     * Dropping the owner's wrappers means later setValue calls stop flagging them.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        // Completely remove the LifecycleOwner and its associated set of observers for cleanup.
        observersByOwner.remove(owner)
        super.removeObservers(owner)
    }

    /**
     * Every wrapper registered through observe is flagged before dispatch, so each forwards this
     * value at most once.
     */
    override fun setValue(value: T) {
        // Prepare all observers to receive the event once.
        observersByOwner.forEach { (_, observers) -> observers.forEach { it.markPending() } }
        // super.setValue must run on the main thread; postValue also ends up here.
        super.setValue(value)
    }

    /**
     * A wrapping observer that controls when, how and if any events are emitted.
     */
    private class SingleEventObserver<T>(
        private val observer: Observer<in T>
    ) : Observer<T> {

        /**
         * Starts false, so an observer added after a value was set never receives that earlier
         * value.
         */
        private val pending = AtomicBoolean(false)

        fun markPending() {
            pending.set(true)
        }

        fun wraps(other: Observer<*>): Boolean = observer === other

        override fun onChanged(t: T) {
            // Emit value to the actual observer only for the first event.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
}
