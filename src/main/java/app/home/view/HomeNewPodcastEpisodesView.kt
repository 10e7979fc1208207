/*
 * Shows the list of new podcast episodes inside a FrameLayout, with its layout inflated into this
 * view. Callers attach the adapter and set the column count, which is limited to one or two.
 */
package app.home.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.NewPodcastEpisodesBinding
import nl.obleria.npo.luister.home.adapter.HomeNewPodcastEpisodesAdapter

class HomeNewPodcastEpisodesView(context: Context): FrameLayout(context) {
    val binding: NewPodcastEpisodesBinding =
        NewPodcastEpisodesBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )

    fun setEpisodesAdapter(newEpisodesAdapter: HomeNewPodcastEpisodesAdapter) {
        binding.newEpisodesList.adapter = newEpisodesAdapter
    }

    fun setSpanCount(spanCount: Int) {
        // Only a single column is kept as is; any other count becomes two columns.
        (binding.newEpisodesList.layoutManager as? GridLayoutManager)?.setSpanCount(when (spanCount != 1) {
            // For example, 4 becomes 2. The safe cast skips the call when no GridLayoutManager is
            // set, so no exception is raised.
            true -> 2
            false -> 1
        })

    }
}
