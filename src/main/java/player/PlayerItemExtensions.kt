package player

import android.content.Context
import java.util.concurrent.TimeUnit
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.EpisodeType
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

private const val TYPE_KEY = "TYPE_PLAYER_ITEM_KEY"

/** Seconds from the start; for live streams the playhead as a UNIX time. */
fun AudioPlayer.currentPosition(): Double = getCurrentTime(TimeUnit.SECONDS)

fun AudioPlayer.duration(): Double = getDuration(TimeUnit.SECONDS)

/** Only on-demand items keep their progress to resume from. */
fun PlayerItem.isResumable(): Boolean = PlayerButtonFactory.isOnDemand(this)

/**
 * The source that plays this item. Its type goes into the metadata, so that the item can be read
 * back from a playing source with [toPlayerItem]. The items return their id from getStreamUrl,
 * their audio link from getCategory and their image from getId.
 */
fun PlayerItem.toNPOSourceConfig(): NPOSourceConfig = OnDiskSourceConfig(
    uniqueId = streamUrl,
    streamUrl = category,
    title = title,
    description = subtitle,
    imageUrl = id,
    metadata = mapOf(TYPE_KEY to type.name),
    avType = if (type == PlayerItemType.LIVE_VIDEO) AVType.VIDEO else AVType.AUDIO,
    isLiveStream = !PlayerButtonFactory.isOnDemand(this),
    durationInMillis = duration * 1000,
)

/**
 * The item a source plays; null for a source that names no item type.
 */
fun NPOSourceConfig.toPlayerItem(): PlayerItem? {
    val itemType = metadata?.get(TYPE_KEY)?.let { name -> PlayerItemType.entries.firstOrNull { it.name == name } }
        ?: return null
    val source = this
    return object : PlayerItem {
        override fun getType() = itemType
        override fun getId() = source.imageUrl ?: ""
        override fun getGuid() = source.uniqueId
        override fun getStreamUrl() = source.uniqueId
        override fun getTitle() = source.title ?: ""
        override fun getSubtitle() = source.description ?: ""
        override fun getDescription2() = source.description ?: ""
        override fun getCategory() = source.streamUrl
        override fun getImageUrl2() = ""
        override fun getChapters() = emptyList<Any>()
        override fun getDuration() = (source.durationInMillis ?: 0L) / 1000
    }
}

/** The broadcasters an item lists (returned by getChapters). */
val PlayerItem.broadcasters: List<Broadcaster>? get() = chapters?.filterIsInstance<Broadcaster>()

/** The episode type of a player item type's name; anything not from a programme is a podcast episode. */
fun toEpisodeType(name: String): EpisodeType = when (name) {
    PlayerItemType.PROGRAM_EPISODE.name -> EpisodeType.PROGRAM
    PlayerItemType.PROGRAM_FRAGMENT.name -> EpisodeType.FRAGMENT
    else -> EpisodeType.PODCAST
}

/**
 * The title the player shows for an item: what is on now (programme or song) when known, else the
 * item's own title.
 */
fun formatPlayerTitle(context: Context, item: PlayerItem, title: String?): String =
    title?.takeIf { it.isNotBlank() } ?: item.title ?: ""
