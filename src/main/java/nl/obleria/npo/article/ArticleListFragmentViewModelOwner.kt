/*
 * Supplies the fragment's activity ViewModelStore; requireActivity throws if it is called while
 * the fragment is detached.
 */
package nl.obleria.npo.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ArticleListFragmentViewModelOwner(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
