/*
 * Wraps a Play services PendingResult as an Observable that emits the result and then completes.
 */
package com.dratarel.esap.core.binding

import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import io.reactivex.Observable

fun <T : Result> PendingResult<T>.toObservable(): Observable<T> {
    return Observable.create(PendingResultOnSubscribe(this))
}
