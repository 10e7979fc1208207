package nl.obleria.npo.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Emits combine applied to the latest value of each of two sources; a source that has not emitted
 * yet is passed as null. The two-source form of CombinedLiveData2.
 */
class CombinedLiveData<A, B, R> constructor(
    source1: LiveData<A>,
    source2: LiveData<B>,
    private val combine: (data1: A?, data2: B?) -> R
) :
    MediatorLiveData<R>() {

    private var valueA: A? = null
    private var valueB: B? = null

    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun <S : Any?> removeSource(toRemote: LiveData<S>) {
        throw UnsupportedOperationException()
    }

    init {
        super.addSource(source1) {
            valueA = it
            postValue(combine(valueA, valueB))
        }
        super.addSource(source2) {
            valueB = it
            postValue(combine(valueA, valueB))
        }
    }

}
