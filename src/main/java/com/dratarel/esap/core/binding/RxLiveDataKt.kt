/*
 * Converts Rx streams to LiveData through Reactive Streams. An Observable keeps only the latest
 * item under backpressure, a Single becomes a one-item Flowable, and any Publisher goes through
 * the lifecycle toLiveData.
 */
package com.dratarel.esap.core.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData as fromPublisher
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import org.reactivestreams.Publisher

fun <T> Observable<T>.toLiveData(): LiveData<T> {
    return this.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}

fun <T> Single<T>.toLiveData(): LiveData<T> {
    return this.toFlowable().toLiveData()
}

fun <T> Publisher<T>.toLiveData(): LiveData<T> {
    return this.fromPublisher()
}
