/*
 * Converts each CategoryPodcast to a Podcast with toPodcast, keeping list order and size;
 * PodcastRepository uses it as an RxJava map function.
 */
package nl.obleria.npo.repository

import io.reactivex.functions.Function
import nl.obleria.npo.data.model.CategoryPodcast
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.toPodcast

object PodcastsMapper : Function<List<CategoryPodcast>, List<Podcast>> {

    override fun apply(podcasts: List<CategoryPodcast>): List<Podcast> {
        return podcasts.map { it.toPodcast() }
    }
}
