package com.dratarel.esap.player.metadata

import d.d.a.b_2
import io.reactivex.Observable

interface MetadataRepository {
    /**
     * Emits the identifiers currently held by the repository, as one list.
     */
    val storedIdentifiers: Observable<List<String>>

    fun getCacheStatus(identifier: String): Observable<b_2<Boolean>>
    fun removeItem(identifier: String)
}
