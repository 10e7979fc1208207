/*
 * Shows episodes as guide rows in a RecyclerView list whose updates are diffed by id and then by
 * full equality. onCreateViewHolder inflates a row and hands it the click callback. bind fills the
 * image, time range, chapter names, title, presenters and an on-air marker, and sets the click to
 * pass the row image and its episode to that callback.
 */
package app.episodes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.GuideItemBinding

import extensions.loadImage

import java.time.LocalDateTime

import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.data.model.Episode

class EpisodeAdapter(
    private val onItemClicked: (
        image: ImageView,
        item: Episode
    ) -> Unit
) : ListAdapter<Episode, EpisodeAdapter.EpisodeViewHolder>(EpisodeDiffCallback()) {

    class EpisodeViewHolder(
        private val binding: GuideItemBinding,
        private val onItemClicked: (
            image: ImageView,
            item: Episode
        ) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun bindDatesAndBroadcasters(episode: Episode) {
            val from = Constants.timeFormatter.format(episode.from)
            // A missing end time becomes an empty string, so the row reads "<start> - " with
            // nothing after the dash.
            val until = episode.until?.let {
                Constants.timeFormatter.format(it)
            }.orEmpty().toString()

            binding.time.text = "$from - ${until}"

            if (!episode.chapters.isNullOrEmpty()) {
                // Chapters "A" and "B" give "  •  A / B". With no chapters, this text is
                // cleared.
                binding.broadcaster.text =
                    episode.chapters?.joinToString(
                        prefix = "  •  ",
                        separator = " / ",
                        transform = { it.name.orEmpty() })
            } else {
                binding.broadcaster.text = ""
            }
        }

        fun bind(episode: Episode) {
            binding.image.loadImage(episode.imageUrl)

            bindDatesAndBroadcasters(episode)

            binding.title.text = episode.name
            // Blank or null titles hide the view instead of leaving an empty line.
            binding.title.isVisible = !episode.name.isNullOrBlank()

            binding.presentedBy.text =
                episode.radioPresenters?.joinToString(
                    separator = ", ",
                    transform = { it.name.orEmpty() }
                )
            // Visibility follows the text that was set, so null presenters (which leave null text)
            // or an empty list hide the line.
            binding.presentedBy.isVisible = !binding.presentedBy.text.isNullOrBlank()

            val now = LocalDateTime.now()
            // Start and end are exclusive, and a null at either end gives false. The check uses
            // the time of binding, so the marker changes only when the row is bound again.
            val isNow = episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true
            binding.categoryParent.isVisible = isNow

            // The listener is replaced on each bind, so a recycled row reports its current
            // episode.
            binding.root.setOnClickListener { onItemClicked(binding.image, episode) }
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        if (episode != null) {
            holder.bind(episode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = GuideItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeViewHolder(binding, onItemClicked)
    }

    companion object {
        /**
         * areContentsTheSame relies on Episode's equals, so only episodes that differ are rebound.
         */
        class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {
            override fun areItemsTheSame(
                oldItem: Episode,
                newItem: Episode
            ): Boolean {
                // Two rows are the same item when their ids match.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Episode,
                newItem: Episode
            ): Boolean {
                // The whole episode must be equal for the contents to be the same.
                return oldItem == newItem
            }
        }
    }
}
