package nl.obleria.npo.util.binding

import androidx.databinding.DataBindingComponent
import androidx.lifecycle.Lifecycle
import com.dratarel.esap.core.binding.LifecycleBindingFactory
import com.dratarel.esap.core.binding.ViewBindingAdapter

/**
 * Entry point for data binding extensions for the registered lifecycle.
 */
class LifecycleBindingComponent(lifecycle: Lifecycle) : LifecycleBindingFactory(lifecycle),
    DataBindingComponent {
    override fun getViewBindingAdapter(): ViewBindingAdapter = createAdapter()
}
