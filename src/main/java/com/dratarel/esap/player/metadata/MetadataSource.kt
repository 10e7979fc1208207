/*
 * Turns a player item and its position changes into a track metadata stream.
 */
package com.dratarel.esap.player.metadata

import io.reactivex.Observable

interface MetadataSource {
    fun observe(playerItem: PlayerItem, positionChanges: Observable<Long>): Observable<out TrackMetadata>
}
