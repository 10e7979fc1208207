/*
 * Picks the ViewModel factory for a lazily resolved owner and prefers the owner's own default
 * factory.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefault5(fragment: Fragment, owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    private val fragment: Fragment
    private val owner: Lazy<ViewModelStoreOwner>

    override operator fun invoke(): ViewModelProvider.Factory {
        // If the owner lacks HasDefaultViewModelProviderFactory, for example a bare
        // ViewModelStoreOwner, the fragment's default factory is used.
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

    init {
        this.fragment = fragment
        this.owner = owner
    }
}
