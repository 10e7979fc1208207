/*
 * Supplies the player's current playback time on demand, handing it to TimeConverter with SECONDS
 * as the source unit and the constructor's unit as the target.
 */
package nl.telmelia.player.library.events

import app.media.TimeConverter
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

class CurrentTimeProvider(
    private val player: NPOPlayerBitmovin,
    private val timeUnit: TimeUnit
) : () -> Double {
    override fun invoke(): Double {
        return TimeConverter.convert(player.player.currentTime, TimeUnit.SECONDS, timeUnit)
    }
}
