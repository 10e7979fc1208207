/*
 * Picks the first NowPlaying from each polled list; an empty list makes first() throw
 * NoSuchElementException.
 */
package nl.obleria.npo.cast

import io.reactivex.functions.Function
import nl.obleria.npo.data.model.NowPlaying

internal object NowPlayingSelector : Function<List<NowPlaying>, NowPlaying> {

    override fun apply(nowPlayingItems: List<NowPlaying>): NowPlaying = nowPlayingItems.first()
}
