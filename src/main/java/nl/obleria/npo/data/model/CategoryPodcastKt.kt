package nl.obleria.npo.data.model

/**
 * Broadcasters without a name become an empty tag, and duplicates collapse: names A, null, A give
 * {"A", ""}.
 */
fun CategoryPodcast.toPodcast() = Podcast(
    id = id,
    mid = mid,
    title = title,
    description = description,
    author = author,
    url = url,
    tags = broadcasters
        .map { it.name ?: "" }
        .distinct()
        .toSet(),
    backgroundImageUrl = imageUrl,
    coverUrl = thumbUrl,
    lastEpisode = lastEpisode,
    popularityRank = popularityRank,
    channelId = channelId,
    channelName = channelName,
    null,
)
