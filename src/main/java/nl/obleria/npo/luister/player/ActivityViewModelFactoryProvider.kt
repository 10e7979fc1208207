/*
 * Looks up the host activity's default view-model factory on each call, so the fragment must be
 * attached.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
