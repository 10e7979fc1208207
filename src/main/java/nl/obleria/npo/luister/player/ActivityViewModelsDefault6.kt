/*
 * Supplies, each time it is invoked, the default ViewModel factory of the activity hosting the
 * fragment.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsDefault6(fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    private val fragment: Fragment

    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached, so invoke only after
        // attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    init {
        this.fragment = fragment
    }
}
