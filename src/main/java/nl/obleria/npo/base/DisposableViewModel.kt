/*
 * Subclasses add Rx subscriptions to one shared CompositeDisposable, disposed when the ViewModel
 * is cleared.
 */
package nl.obleria.npo.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
