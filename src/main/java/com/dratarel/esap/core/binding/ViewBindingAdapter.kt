/*
 * Binds views to their ViewBindings and keeps each returned disposable until the lifecycle's
 * ON_DESTROY.
 */
package com.dratarel.esap.core.binding

import android.view.View
import androidx.lifecycle.Lifecycle

class ViewBindingAdapter(
    lifecycle: Lifecycle
) : LifecycleBindingAdapter(lifecycle) {

    fun bindView(view: View, bindings: ViewBindings) {
        disposables.add(view.setBindings(bindings))
    }
}
