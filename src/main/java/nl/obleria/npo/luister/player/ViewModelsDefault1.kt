/*
 * Returns the same fragment on every call, so that fragment serves as the ViewModel store owner.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment

class ViewModelsDefault1(fragment: Fragment) : Function0<Fragment> {
    private val fragment: Fragment

    override operator fun invoke(): Fragment {
        return fragment
    }

    init {
        this.fragment = fragment
    }
}
