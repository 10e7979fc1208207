/*
 * Wires a View to a ViewBindings. The enabled and selected streams set the matching view flags,
 * and each click pushes Unit into the clicks subject. The returned disposable ends only the two
 * subscriptions.
 */
package com.dratarel.esap.core.binding

import android.os.Handler
import android.os.Looper
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

val mainHandler = Handler(Looper.getMainLooper())

fun View.setBindings(bindings: ViewBindings): Disposable {
    val disposables = CompositeDisposable()
    // Each update is posted to the main looper, so the flags are changed on the UI thread in the
    // order they were emitted.
    bindings.enabled?.subscribe {
        mainHandler.post {
            isEnabled = it
        }
    }?.let(disposables::add)
    bindings.selected?.subscribe {
        mainHandler.post {
            isSelected = it
        }
    }?.let(disposables::add)
    bindings.clicks?.let {
        setOnClickListener { _ -> it.onNext(Unit) }
    }
    return disposables
}
