/*
 * Fills the podcast top 50 list in one call by attaching the adapter and handing it the items that
 * are podcasts.
 */
package app.home.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.podcast.adapter.PodcastTop50Adapter
import app.ui.binding.PodcastTop50Binding
import nl.obleria.npo.luister.data.model.Podcast

class PodcastTop50View(context: Context): FrameLayout(context) {
    val binding: PodcastTop50Binding =
        PodcastTop50Binding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )

    fun bindPodcastTop50(podcastTop50Adapter: PodcastTop50Adapter, items: List<Any?>) {
        binding.podcastTop50List.adapter = podcastTop50Adapter
        // The list is untyped, so only Podcast instances pass. For example, [podcast, null, "x"]
        // gives [podcast].
        podcastTop50Adapter.submitList(items.filterIsInstance<Podcast>())
    }
}
