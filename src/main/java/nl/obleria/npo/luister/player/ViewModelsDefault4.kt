/*
 * Chooses creation extras in order: the producer's non-null result, then the owner's default
 * extras, then CreationExtras.Empty.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsDefault4(
    producer: Function0<CreationExtras?>?,
    owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    private val producer: Function0<CreationExtras?>?
    private val owner: Lazy<ViewModelStoreOwner>

    override operator fun invoke(): CreationExtras {
        return if (producer != null) {
            // A null producer result falls through to the owner-based fallback.
            producer.invoke()
                ?.also { return it } ?: (owner.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty

        } else ((owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }

    init {
        this.producer = producer
        this.owner = owner
    }
}
