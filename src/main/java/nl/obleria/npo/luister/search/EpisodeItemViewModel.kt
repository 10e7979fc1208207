/*
 * Turns one PodcastEpisode into the display strings of a search result row, all computed once at
 * construction.
 */
package nl.obleria.npo.luister.search

import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.PodcastEpisode
import org.threeten.bp.format.DateTimeFormatter

class EpisodeItemViewModel(
    private val episode: PodcastEpisode,
    private val luisterSearchViewModel: LuisterSearchViewModel
) : DisposableViewModel() {
    private val date = episode.online
    // Duration is "HH:MM..." and shown in whole minutes, with a minimum of one minute
    private val duration = episode.duration?.let {
        ("- " + ((it.split(':')[0].toInt() * 60) + it.substring(3..4).toInt()).toString() + " min").replace("- 0 min", "- 1 min")

    } ?: ""
    /**
     * Minutes come from fixed positions, so "01:30:00" gives 60 + 30 = "- 90 min", and "00:00:20"
     * gives "- 0 min", which becomes "- 1 min".
     */
    val dateAndDuration = "${date?.format(DateTimeFormatter.ofPattern("d MMMM yyyy")) ?: ""} $duration"
    /**
     * Episode number 0 or null gives no label; 5 gives "#5 - ".
     */
    val episodeNumberLabel:String = episode.episodeNumber?.let { if (it == 0) "" else "#${it} - " } ?: ""
    val description: String = episode.description ?: ""
    val title = episode.cleanTitle ?: episode.title
    val mediaUrl = episode.feed.imageUrl
}
