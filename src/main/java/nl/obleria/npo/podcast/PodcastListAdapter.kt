/*
 * Shows a list of podcasts in a RecyclerView. Each row is bound through data binding to a fresh
 * PodcastViewModel built from the podcast, the list view model's analytics and bookmark services,
 * and the row's context. Row identity comes from the podcast id, both for stable ids and for
 * DiffUtil's same-item test.
 */
package nl.obleria.npo.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.player.metadata.MetadataRepository
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ItemPodcastBinding
import nl.obleria.npo.luister.R

class PodcastListAdapter(
  private val podcastListViewModel: PodcastListViewModel,
  private val lifecycleOwner: LifecycleOwner
) : ListAdapter<Podcast, PodcastListAdapter.PodcastViewHolder>(PodcastListAdapter.PodcastDiffHelper.PodcastDiffCallback()) {
  init {
    // Stable ids rely on getItemId returning the podcast id, so two podcasts with the same id
    // would clash.
    setHasStableIds(true)
  }

  override fun getItemId(position: Int): Long {
    return getItem(position).id.toLong()
  }

  override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
    val podcastBinding: ItemPodcastBinding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.context),
      R.layout.item_podcast,
      parent,
      false
    )
    return PodcastViewHolder(
      podcastBinding,
      lifecycleOwner,
      podcastListViewModel.analyticsService,
      podcastListViewModel.bookmarkModel
    )
  }

  class PodcastViewHolder(
    private val binding: ItemPodcastBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val analyticsService: TrackingManager,
    private val bookmarkModel: MetadataRepository
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(podcast: Podcast) {
      // A new view model is built on every bind, so no state carries over when a row is recycled.
      binding.setViewModel(
        PodcastViewModel(podcast, analyticsService, bookmarkModel, binding.root.context)
      )
      // Setting the owner lets LiveData inside the binding update the row.
      binding.lifecycleOwner = lifecycleOwner
      // Applies the binding now rather than on the next frame, so a recycled row never briefly
      // shows the previous podcast.
      binding.executePendingBindings()
    }
  }

  companion object PodcastDiffHelper {
    class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
      override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
        // Relies on Podcast's equals to decide whether the row must be redrawn.
        return oldItem == newItem
      }
    }
  }
}
