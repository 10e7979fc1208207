/*
 * Forwards to the wrapped producer and passes its owner, or null, through unchanged.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefault2(producer: Function0<ViewModelStoreOwner?>) :
    Function0<ViewModelStoreOwner?> {
    private val producer: Function0<ViewModelStoreOwner?>

    override operator fun invoke(): ViewModelStoreOwner? {
        // Nothing is cached, so the producer runs on every call.
        return producer.invoke()
    }

    init {
        this.producer = producer
    }
}
