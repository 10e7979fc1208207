/*
 * Stores a subtitle's url, label and nullable iso in a kotlinx-serializable class, and the
 * secondary constructor copies them from any Subtitle.
 */
package nl.telmelia.player.library.data.offline.model

import kotlinx.serialization.Serializable
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

@Serializable
/**
 * Serializable implementation of [Subtitle].
 */
class OnDiskSubtitle(
    override val url: String,
    override val label: String,
    override val iso: String?,
) : Subtitle {

    constructor(subtitle: Subtitle) : this(
        url = subtitle.url, label = subtitle.label, iso = subtitle.iso
    )
}
