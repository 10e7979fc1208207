/*
 * Ties a CompositeDisposable to a Lifecycle. The init block registers the adapter as an observer,
 * and ON_DESTROY disposes everything that was added. Anything added after that point is disposed
 * immediately.
 */
package com.dratarel.esap.core.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

abstract class LifecycleBindingAdapter(
    private val lifecycle: Lifecycle
) : LifecycleObserver {
    val disposables = CompositeDisposable()

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dispose() {
        disposables.dispose()
    }
}
