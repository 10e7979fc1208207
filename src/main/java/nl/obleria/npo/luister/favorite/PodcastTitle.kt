package nl.obleria.npo.luister.favorite

import android.content.Context
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.luister.R
import java.util.Locale

class PodcastTitle(podcast: Podcast, context: Context) {
    val podcast: Podcast = podcast
    /**
     * Broadcasters are uppercased with the default locale and joined, e.g. ["vpro", "obleria max"]
     * gives "VPRO / Obleria MAX". With no broadcasters, the uppercased app name is used.
     */
    private val title = run {
        if (podcast.broadcasters.isNotEmpty()) {
            podcast.broadcasters.map { s ->
                when {
                    s.equals("Obleria Max", true) -> "Obleria MAX"
                    s.equals("PowNed", true) -> "PowNed"
                    else -> s.uppercase(Locale.getDefault())
                }
            }.joinToString(separator = " / ")
        } else {
            context.getString(R.string.app_name).uppercase(Locale.getDefault())
        }
    }
}
