package playeritem

import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.data.extensions.withOverrides
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import player.AudioPlayer
import player.PlayerButtonFactory
import player.PlayerItem
import player.toNPOSourceConfig

/** The player's times in seconds. */
fun currentTimeSeconds(player: AudioPlayer): Double = player.getCurrentTime(TimeUnit.SECONDS)

fun durationSeconds(player: AudioPlayer): Double = player.getDuration(TimeUnit.SECONDS)

fun timeShift(player: AudioPlayer): Double = player.getTimeShift(TimeUnit.SECONDS)

fun maxTimeShift(player: AudioPlayer): Double = player.getMaxTimeShift(TimeUnit.SECONDS)

/** True for items played on demand (not live), whose progress is kept. */
fun isOffline(playerItem: PlayerItem): Boolean = PlayerButtonFactory.isOnDemand(playerItem)

/** The source of an item, starting at [startOffset] seconds. */
fun toSourceConfig(playerItem: PlayerItem, startOffset: Double, showErrorSnackbar: Boolean = true): NPOSourceConfig =
    playerItem.toNPOSourceConfig().withOverrides(startOffset = startOffset)
