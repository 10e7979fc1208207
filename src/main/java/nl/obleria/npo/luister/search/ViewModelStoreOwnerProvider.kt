/*
 * Hands a fragment's hosting activity ViewModelStore to view model lookups, so fragments of one
 * activity share instances; calling it while detached throws.
 */
package nl.obleria.npo.luister.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

typealias VmStoreOwnerProducer = () -> ViewModelStore

class ViewModelStoreOwnerProvider(private val fragment: Fragment) : VmStoreOwnerProducer {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
