/*
 * Produces creation extras for an activity-scoped ViewModel. A non-null result from the caller's
 * producer wins; otherwise the activity's default extras are used.
 */
package nl.obleria.npo.luister.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelsDefault8(
    extrasProducer: Function0<CreationExtras?>?,
    fragment: Fragment
) : Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras?>?
    private val fragment: Fragment

    override operator fun invoke(): CreationExtras {
        // The also block returns from invoke early. Example: a producer returning null gives the
        // same result as having no producer.
        return if (extrasProducer != null) {
            extrasProducer.invoke()
                ?.also { return it } ?: fragment.requireActivity().defaultViewModelCreationExtras

        } else fragment.requireActivity().defaultViewModelCreationExtras
    }

    init {
        this.extrasProducer = extrasProducer
        this.fragment = fragment
    }
}
