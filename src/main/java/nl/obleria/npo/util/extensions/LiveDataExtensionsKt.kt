/*
 * Bridges RxJava streams and AndroidX LiveData in both directions. Maybe, Observable and Single
 * become a Flowable and pass through the Publisher overload, which calls the lifecycle library's
 * toLiveData under the alias fromPublisher; the reverse direction uses toPublisher tied to a
 * LifecycleOwner. The differently named functions at the end only delegate to these conversions,
 * and toSingleEvent forwards each value of its source into a SingleEventLiveData.
 */
package nl.obleria.npo.util.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData as fromPublisher
import androidx.lifecycle.toPublisher
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.reactivestreams.Publisher

/**
 * Converts [io.reactivex.Maybe] to [androidx.lifecycle.LiveData]
 */
fun <T : Any> Maybe<T>.toLiveData(): LiveData<T> {
    return this.toFlowable().toLiveData()
}

/**
 * Converts [io.reactivex.Observable] to [androidx.lifecycle.LiveData]
 */
fun <T : Any> Observable<T>.toLiveData(): LiveData<T> {
    // LATEST keeps only the newest pending item when the LiveData side consumes more slowly than
    // the Observable emits.
    return this.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}

/**
 * Converts [io.reactivex.Single] to [androidx.lifecycle.LiveData]
 */
fun <T : Any> Single<T>.toLiveData(): LiveData<T> {
    return this.toFlowable().toLiveData()
}

/**
 * Converts [org.reactivestreams.Publisher] to [androidx.lifecycle.LiveData]
 */
fun <T : Any> Publisher<T>.toLiveData(): LiveData<T> {
    // The import alias keeps this call from resolving back to this same extension.
    return this.fromPublisher()
}


/**
 * Converts [androidx.lifecycle.LiveData] to [io.reactivex.Observable]
 */
fun <T : Any> LiveData<T>.toObservable(lifecycleOwner: LifecycleOwner): Observable<T> {
    return Observable.fromPublisher(this.toPublisher(lifecycleOwner))
}

/**
 * Converts [androidx.lifecycle.LiveData] to sends the new value only once.
 */
fun <T : Any?> LiveData<T>.toSingleEvent(): LiveData<T> = SingleEventLiveData<T>()
        .apply { addSource(this@toSingleEvent) { setValue(it) } }

fun <T : Any> Observable<T>.observableToLiveData(): LiveData<T> = toLiveData()

fun <T : Any> Single<T>.singleToLiveData(): LiveData<T> = toLiveData()

fun <T : Any> Maybe<T>.flowableToLiveData(): LiveData<T> = toLiveData()

fun <T : Any> Publisher<T>.publisherToLiveData(): LiveData<T> = toLiveData()

fun <T : Any> LiveData<T>.liveDataToObservable(lifecycleOwner: LifecycleOwner): Observable<T> = toObservable(lifecycleOwner)

fun <T : Any> LiveData<T>.asObservable(lifecycleOwner: LifecycleOwner): Observable<T> = toObservable(lifecycleOwner)
