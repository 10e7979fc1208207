/*
 * Contract for a keyed store that streams stored identifiers, reports optional per-identifier
 * cache status and removes items.
 */
package com.dratarel.esap.player.metadata

import com.gojuno.koptional.Optional
import io.reactivex.Observable

interface MetadataRepository {
    val storedIdentifiers: Observable<List<String>>

    fun getCacheStatus(identifier: String): Observable<Optional<Boolean>>
    fun removeItem(identifier: String)
}
