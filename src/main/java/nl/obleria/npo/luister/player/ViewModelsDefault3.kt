/*
 * Resolves the ViewModelStore from a lazily supplied owner.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefault3(owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    private val owner: Lazy<ViewModelStoreOwner>

    override operator fun invoke(): ViewModelStore {
        // Reading owner.value runs the Lazy initializer once, and later calls reuse that same
        // owner.
        return owner.value.viewModelStore
    }

    init {
        this.owner = owner
    }
}
