/*
 * Returns the producer's creation extras when a producer is given, otherwise the host activity's
 * default creation extras.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SecondActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {

    override fun invoke() = extrasProducer?.invoke() ?:
    fragment.requireActivity().defaultViewModelCreationExtras
}
