/*
 * Maps a CategoryPodcast to a Podcast field by field; broadcasters become a set of names, null
 * names become empty strings, and directories stays null.
 */
package nl.obleria.npo.data.model

fun CategoryPodcast.toPodcast() = Podcast(
    id = id,
    mid = mid,
    name = name,
    description = description,
    author = author,
    url = url,
    broadcasters = broadcasters
        .map { it.name ?: "" }
        .distinct()
        .toSet(),
    imageUrl = imageUrl,
    thumbUrl = thumbUrl,
    lastEpisode = lastEpisode,
    popularityRank = popularityRank,
    channelId = channelId,
    channelName = channelName,
    directories = null,
)
