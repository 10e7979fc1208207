/*
 * A LiveData that merges three sources into one value. Each source's latest value is kept in its
 * own field, and any change recomputes combine over all three. Values not yet emitted are passed
 * as null.
 */
package nl.obleria.npo.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData2<A, B, C, R> constructor(
    source1: LiveData<A>,
    source2: LiveData<B>,
    source3: LiveData<C>,
    private val combine: (data1: A?, data2: B?, data3: C?) -> R
) :
    MediatorLiveData<R>() {

    private var valueA: A? = null
    private var valueB: B? = null
    private var valueC: C? = null
    /**
     * The source set is fixed at construction. Public addSource and removeSource throw, and init
     * uses super to register.
     */
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun <S : Any?> removeSource(toRemote: LiveData<S>) {
        throw UnsupportedOperationException()
    }

    init {
        super.addSource(source1) {
            valueA = it
            // postValue delivers on the main thread later. If several sources change before it
            // runs, only the last combined result is seen.
            postValue(combine(valueA, valueB, valueC))
        }
        super.addSource(source2) {
            valueB = it
            postValue(combine(valueA, valueB, valueC))
        }
        super.addSource(source3) {
            valueC = it
            postValue(combine(valueA, valueB, valueC))
        }
    }

}
