/*
 * Each call creates a new ViewBindingAdapter bound to the factory's lifecycle.
 */
package com.dratarel.esap.core.binding

import androidx.lifecycle.Lifecycle

abstract class LifecycleBindingFactory(
    private val lifecycle: Lifecycle
) {
    fun createAdapter(): ViewBindingAdapter {
        return ViewBindingAdapter(lifecycle)
    }
}
