/*
 * Supplies the hosting activity's ViewModelStore, so ViewModels resolved through it live at
 * activity scope.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsDefault7(fragment: Fragment) : Function0<ViewModelStore> {
    private val fragment: Fragment

    override operator fun invoke(): ViewModelStore {
        // Read on each call, and this fails before attachment.
        return fragment.requireActivity().viewModelStore
    }

    init {
        this.fragment = fragment
    }
}
