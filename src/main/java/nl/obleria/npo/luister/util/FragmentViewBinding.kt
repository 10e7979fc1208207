package nl.obleria.npo.luister.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Creates a [FragmentViewBindingDelegate] for a [ViewBinding] instance [T] of this fragment.
 */
fun <T : ViewBinding> Fragment.viewBindingDelegate(
    viewBindingFactory: (View) -> T,
    onDestroy: (() -> Unit)? = null
): FragmentViewBindingDelegate<T> {
    // The fragment, the factory and the optional onDestroy callback are passed to
    // FragmentViewBindingDelegate as they are.
    return FragmentViewBindingDelegate(this, viewBindingFactory, onDestroy)
}
