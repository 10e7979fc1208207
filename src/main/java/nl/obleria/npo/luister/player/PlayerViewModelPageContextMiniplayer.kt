/*
 * Supplier that returns ChapterPageEvent.MiniPlayerIndex every time it is invoked.
 */
package nl.obleria.npo.luister.player

import analytics.events.ChapterPageEvent

internal object PlayerViewModelPageContextMiniplayer : Function0<ChapterPageEvent.MiniPlayerIndex> {
    override fun invoke(): ChapterPageEvent.MiniPlayerIndex = ChapterPageEvent.MiniPlayerIndex
}
