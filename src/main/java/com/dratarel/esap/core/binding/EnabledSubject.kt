/*
 * A Subject that forwards every Observer call and every query to an inner PublishSubject. It adds
 * an isEnabled stream, which defaults to a single true. accept and emitValue both just call
 * onNext, so subscribers only receive items sent after they subscribe. After onComplete or
 * onError, no further items are delivered.
 */
package com.dratarel.esap.core.binding

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class EnabledSubject<T : Any>(val isEnabled: Observable<Boolean> = Observable.just(true)) :
    Subject<T>() {
    private val subject = PublishSubject.create<T>()

    fun accept(value: T) {
        onNext(value)
    }

    fun emitValue(value: T) {
        onNext(value)
    }

    override fun onSubscribe(d: Disposable) {
        subject.onSubscribe(d)
    }

    override fun onNext(t: T) {
        subject.onNext(t)
    }

    override fun onError(error: Throwable) {
        subject.onError(error)
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    /**
     * This returns null unless the subject ended with an error.
     */
    override fun getThrowable(): Throwable? = subject.throwable
}
