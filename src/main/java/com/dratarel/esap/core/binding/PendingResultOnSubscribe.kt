/*
 * Adapts a PendingResult to an Observable. Each subscription sets a result callback that emits the
 * result and completes. Disposing before the callback fires cancels the pending result. Because
 * resultDelivered belongs to this instance, once any result has arrived, later disposals on other
 * subscriptions also skip the cancel.
 */
package com.dratarel.esap.core.binding

import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

class PendingResultOnSubscribe<T : Result>(
    val pendingResult: PendingResult<T>
) : ObservableOnSubscribe<T> {
    private var resultDelivered = false

    override fun subscribe(emitter: ObservableEmitter<T>) {
        pendingResult.setResultCallback {
            // Set before completing, which disposes the emitter, and even after disposal, so no
            // dispose cancels a delivered result.
            resultDelivered = true
            if (!emitter.isDisposed) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
        emitter.setDisposable(Disposables.fromAction {
            if (!resultDelivered) {
                pendingResult.cancel()
            }
        })
    }
}
