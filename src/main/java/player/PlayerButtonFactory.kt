package player

import android.content.Context
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalPerformanceType
import nl.obleria.npo.luister.data.model.EpisodeType
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.data.model.PlayerItemType

/**
 * Player item types and the player buttons that depend on them.
 */
object PlayerButtonFactory {
    private val liveTypes = setOf(PlayerItemType.LIVE_AUDIO, PlayerItemType.LIVE_VIDEO)

    fun playerItemType(type: EpisodeType): PlayerItemType = when (type) {
        EpisodeType.PROGRAM -> PlayerItemType.PROGRAM_EPISODE
        EpisodeType.FRAGMENT -> PlayerItemType.PROGRAM_FRAGMENT
        EpisodeType.PODCAST -> PlayerItemType.PODCAST_EPISODE
    }

    /** Classical concerts and playlist items are fragments of programmes. */
    fun toPlayerItemType(type: ClassicalPerformanceType): PlayerItemType = PlayerItemType.PROGRAM_FRAGMENT

    /** Everything but live radio and live video can be played from any position. */
    fun isOnDemand(playerItem: PlayerItem): Boolean = playerItem.type !in liveTypes

    /** The button that leads to the item's podcast or programme. */
    fun createButton(context: Context, itemType: PlayerItemType?): PlayerButton = PlayerButton(
        context.getString(if (itemType == PlayerItemType.PODCAST_EPISODE) R.string.go_to_feed else R.string.go_to_program),
        R.drawable.ic_podcast,
        PlayerButton.Type.GoToFeed,
    )
}
