/*
 * Renders EpisodeWithState entries as cards with a title, a date-and-duration subtitle, an image
 * and a playing highlight, and passes card and more-button taps to the constructor callbacks. The
 * callbacks are given to each ViewHolder when it is created, and every bind wires them to the
 * episode being shown. EpisodeDiffCallback matches rows by episode id and supplies no payloads, so
 * any content change leads to a full rebind.
 */
package nl.obleria.npo.luister.home.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.EpisodeWithState
import app.ui.binding.PodcastHomeItemBinding
import extensions.formatRelativeDate
import extensions.getColorFromAttribute
import extensions.loadImage
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.setOnSingleClickListener
import ui.support.formatHoursMinutes

class HomeNewPodcastEpisodesAdapter(
    private val onItemClicked: (EpisodeWithState) -> Unit,
    private val onMoreClicked: (EpisodeWithState) -> Unit
) : ListAdapter<EpisodeWithState, HomeNewPodcastEpisodesAdapter.ViewHolder>(EpisodeDiffCallback()) {

    companion object {
        /**
         * Rows are the same when their episode ids match, and their contents are equal only when
         * the whole EpisodeWithState is equal. A change in isPlaying alone therefore still
         * triggers a rebind that restyles the card.
         */
        class EpisodeDiffCallback : DiffUtil.ItemCallback<EpisodeWithState>() {
            override fun areContentsTheSame(oldItem: EpisodeWithState, newItem: EpisodeWithState) = oldItem == newItem

            override fun areItemsTheSame(oldItem: EpisodeWithState, newItem: EpisodeWithState) =
                oldItem.episode.id == newItem.episode.id
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    class ViewHolder(private val binding: PodcastHomeItemBinding,
    private val onItemClicked: (EpisodeWithState) -> Unit,
    private val onMoreClicked: (EpisodeWithState) -> Unit)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(episodeWithState: EpisodeWithState) {
            binding.titleText.text = episodeWithState.episode.title
            // publishedAt is preferred and from is used only when it is null. If both are
            // null or formatting yields null, the date is empty.
            val formattedDate =
                listOfNotNull(
                    episodeWithState.episode.publishedAt,
                    episodeWithState.episode.from
                ).firstOrNull()
                    ?.toLocalDate()
                    ?.let { date -> date.formatRelativeDate(binding.root.context, Constants.fullDateFormatter) ?: "" } ?: ""

            val formattedDuration = episodeWithState.episode.duration.formatHoursMinutes()

            // With a date the subtitle reads "<date> - <duration>". With a blank date only the
            // duration is shown, so there is no leading separator.
            binding.subtitleText.text =  if(formattedDate.isNotBlank()) "$formattedDate - $formattedDuration" else formattedDuration

            binding.image.loadImage(episodeWithState.episode.imageUrl)
            // Each bind replaces the listeners, so a recycled card reports the episode it
            // currently shows.
            binding.cardView.setOnClickListener {
                onItemClicked(episodeWithState)
            }
            binding.moreButton.setOnSingleClickListener {
                onMoreClicked(episodeWithState)
            }
            // Both styles are set on every bind in both directions, because a recycled holder may
            // still carry the highlight from an earlier playing episode.
            setHighlight(episodeWithState.isPlaying)
            setTextColorForCurrent(episodeWithState.isPlaying)
        }

        private fun setHighlight(active: Boolean) {
            val color = if (active) {
                binding.cardView.context.getColor(R.color.luister_blue_lighter)
            } else {
                binding.cardView.context.getColor(android.R.color.transparent)
            }

            binding.cardView.backgroundTintList = ColorStateList.valueOf(color)
        }

        private fun setTextColorForCurrent(isPlaying: Boolean) {
            val color = if (isPlaying) {
                binding.cardView.context.getColorFromAttribute(R.attr.colorAccent)
            } else {
                binding.cardView.context.getColorFromAttribute(R.attr.colorOnPrimary)
            }

            binding.titleText.setTextColor(color)
        }
    }

    /**
     * Every holder gets the same two callbacks, and bind supplies the episode they receive.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PodcastHomeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding, onItemClicked, onMoreClicked)
    }
}
