/*
 * Converts a LuisterHighlight into either a player item or a Podcast, depending on the runtime
 * type of its item. Each function checks that type with is, reads the item through let, and throws
 * IllegalStateException when the item is the other kind, so callers must know the item's kind
 * first.
 */
package nl.obleria.npo.data.model

import nl.obleria.npo.AppConfig
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.parseDuration

/**
 * The return type is nullable, but the function only ever returns a constructed item or throws.
 */
fun LuisterHighlight.toPlayerItem(): NpoPlayerItem? {
    if (item is LuisterHighlightEpisode) {
        // The duration string is parsed twice, once for the item and once for the metadata, and
        // the raw string is kept as durationAsString; each broadcaster name becomes a Broadcaster
        // with a null first argument.
        return item.let {
                // bookmarkIdentifier joins AppConfig.podcastIdPrefix with the feed id, so all episodes of
                // one feed share it.
                NpoPlayerItem(
                    it.url,
                    parseDuration(it.duration),
                    NpoPlayerMetaData(
                        title = it.title,
                        duration = parseDuration(it.duration),
                        durationAsString = it.duration,
                        description = it.description,
                        infoScreen = Pair(
                            arrayOf(CoverInfoScreen(it.feed.imageUrl)),
                            arrayOf(TextInfoScreen(it.title, it.description))
                        ),
                        dateOnline = it.online,
                        broadcaster = it.feed.broadcasters.map { name -> Broadcaster(null, name) }
                    ),
                    NpoPlayerItem.PlaybackSource.ONLINE,
                    bookmarkIdentifier = AppConfig.podcastIdPrefix + it.feed.id.toString()
                )
            
        }
    }
    else {
        throw  IllegalStateException("Cannot be converted to a a player item")
    }
}

fun LuisterHighlight.toPodcast():Podcast {

    if (item is LuisterHightlightPodcast) {
        return item.let {
            // Copies the item's fields in constructor order and then appends the id and name of
            // the highlight's channel.
            Podcast(
                it.id,
                it.mid,
                it.name,
                it.description,
                it.author,
                it.url,
                it.broadcasters,
                it.imageUrl,
                it.thumbUrl,
                it.lastEpisode,
                it.popularityRank,
                channel.id,
                channel.name
            )
        }
    }
    else {
        throw  IllegalStateException("Cannot be converted to a podcast" )
    }

}
