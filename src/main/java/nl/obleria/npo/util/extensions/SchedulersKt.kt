package nl.obleria.npo.util.extensions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps a [Completable] to be subscribed on the IO scheduler and be observed on the main thread.
 */
fun Completable.applyCompletableSchedulers(): Completable = this.compose {
    // observeOn comes last, so subscription work runs on Schedulers.io() and every downstream
    // callback runs on the Android main thread.
    it.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Wraps an [Observable] to be subscribed on the IO scheduler and be observed on the main thread.
 */
fun <T : Any> Observable<T>.applyObservableSchedulers(): Observable<T> = this.compose {
    // Same scheduler order as for Completable.
    it.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Wraps a [Single] to be subscribed on the IO scheduler and be observed on the main thread.
 */
fun <T : Any> Single<T>.applySingleSchedulers(): Single<T> = this.compose {
    it.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
