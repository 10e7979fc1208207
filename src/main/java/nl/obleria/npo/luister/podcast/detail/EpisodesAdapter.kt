/*
 * Shows a paged list of episodes in a RecyclerView, one card per episode. The adapter creates a
 * ViewHolder per row and gives it the two click callbacks. On each bind it passes the loaded
 * Episode to ViewHolder.bind, which fills in the title, date, type label, new badge and playback
 * appearance. The playback appearance comes from the episode's getDetailState().
 */
package nl.obleria.npo.luister.podcast.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PodcastEpisodeItemBinding
import extensions.formatRelativeDate
import extensions.getColorFromAttribute
import java.time.LocalDateTime
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType
import nl.obleria.npo.luister.util.setOnSingleClickListener
import ui.support.formatHoursMinutes

/**
 * The two callbacks are handed to every ViewHolder when it is created, so a holder keeps the same
 * lambdas across all its rebinds.
 */
class EpisodesAdapter(
    private val onItemClicked: (Episode) -> Unit,
    private val onMoreClicked: (Episode) -> Unit,
) : PagingDataAdapter<Episode, EpisodesAdapter.ViewHolder>(DiffCallback()) {

    private fun bindItem(holder: ViewHolder, position: Int) {
        // PagingDataAdapter returns null for a placeholder position whose page is not loaded yet;
        // such a row is left as it was.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * The row is inflated with attachToParent false, because RecyclerView adds the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            PodcastEpisodeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onItemClicked, onMoreClicked
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class ViewHolder(
        private val binding: PodcastEpisodeItemBinding,
        private val onItemClicked: (Episode) -> Unit,
        private val onMoreClicked: (Episode) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun handleClick(episode: Episode, view: View) {
            onItemClicked(episode)
        }

        // The badge is only shown for episodes dated within the last week
        private fun bindNewBadge(episode: Episode) {
            // The cut-off is seven days before the current local time, read fresh on each bind, so
            // the badge only changes when the row is bound again.
            val weekAgo = LocalDateTime.now().minusDays(7)
            val played = episode.getDetailState() is PlayerState2.Completed
            // The from date wins, and publishedAt is used only when from is null; with both null
            // the badge stays hidden.
            val date = listOfNotNull(episode.from, episode.publishedAt).firstOrNull()
            binding.newLabel.visibility =
                if (date != null && date.isAfter(weekAgo) and played) View.VISIBLE else View.GONE
        }

        private fun bindPlayerState(episode: Episode) {
            // Each branch sets the card tint, title colour, play button selection, progress bar
            // and remaining-time text for one state.
            when (val state = episode.getDetailState()) {
                is PlayerState2.Completed -> {
                    binding.cardView.backgroundTintList =
                        ColorStateList.valueOf(
                            binding.root.context.getColorFromAttribute(R.attr.colorSurface)
                        )
                    setTitleHighlighted(false)
                    binding.playPauseButton.isSelected = false
                    binding.progressBar.visibility = View.GONE
                    binding.timeRemaining.text = episode.duration.formatHoursMinutes()
                }

                is PlayerState2.IsPreviouslyPlayed -> {
                    binding.cardView.backgroundTintList =
                        ColorStateList.valueOf(
                            binding.root.context.getColorFromAttribute(R.attr.colorSurface)
                        )
                    setTitleHighlighted(false)
                    binding.playPauseButton.isSelected = false
                    binding.progressBar.visibility = View.VISIBLE
                    // The progress bar max is the duration and its progress is the saved position,
                    // both cut to Int; for example, a duration of 3600 with a saved position of
                    // 900 fills a quarter of the bar.
                    binding.progressBar.max = state.duration.toInt()
                    binding.progressBar.progress = state.savedPosition.toInt()
                    // Remaining time is the duration minus the saved position, shown with a
                    // leading minus sign; 3600 - 900 gives 2700, formatted by formatHoursMinutes.
                    val timeNeeded = state.duration - state.savedPosition
                    binding.timeRemaining.text = "-" + timeNeeded.formatHoursMinutes()
                }

                is PlayerState2.Idle -> {
                    binding.cardView.backgroundTintList =
                        ColorStateList.valueOf(
                            binding.root.context.getColorFromAttribute(R.attr.colorSurface)
                        )
                    setTitleHighlighted(false)
                    binding.playPauseButton.isSelected = false
                    binding.progressBar.visibility = View.GONE
                    binding.timeRemaining.setText(R.string.episode_is_played)
                }

                is PlayerState2.IsPlaying -> {
                    // Only the playing state gets the lighter blue card tint and the highlighted
                    // title.
                    binding.cardView.backgroundTintList =
                        ColorStateList.valueOf(
                            binding.root.context.getColor(
                                R.color.luister_blue_lighter
                            )
                        )
                    setTitleHighlighted(true)
                    // The button is selected only while state.active is true; an inactive playing
                    // state shows it unselected.
                    binding.playPauseButton.isSelected = state.active

                    // The progress bar and remaining time are only set once the position is past
                    // zero.
                    if (state.position > 0) {
                        binding.progressBar.max = state.duration.toInt()
                        binding.progressBar.progress = state.position.toInt()
                        binding.progressBar.visibility = View.VISIBLE

                        val timeNeeded = state.duration - state.position
                        binding.timeRemaining.text = "-" + timeNeeded.formatHoursMinutes()
                    }
                }
            }
        }

        /**
         * Binds episode data to the views
         * Should be called from [PagingDataAdapter.onBindViewHolder]
         */
        fun bind(episode: Episode) {
            binding.titleText.text = episode.name

            // Same date choice as the badge: from first, then publishedAt.
            val date = listOfNotNull(episode.from, episode.publishedAt).firstOrNull()
            // With no date, the subtitle is set to an empty string.
            binding.subtitleText.text =
                date?.toLocalDate()
                    ?.formatRelativeDate(
                        binding.root.context,
                        Constants.fullDateFormatter
                    )
                    ?: ""

            // The type label and its separator dot are hidden for PODCAST and shown for every
            // other type.
            binding.typeText.visibility =
                if (episode.type != EpisodeType.PODCAST) View.VISIBLE else View.GONE
            binding.dot.visibility =
                if (episode.type != EpisodeType.PODCAST) View.VISIBLE else View.GONE

            // Any type other than PROGRAM or FRAGMENT gets R.string.empty; for PODCAST the label
            // is hidden anyway.
            binding.typeText.setText(
                when (episode.type) {
                    EpisodeType.PROGRAM -> R.string.episode_type_broadcast
                    EpisodeType.FRAGMENT -> R.string.episode_type_fragment
                    else -> R.string.empty
                }
            )

            bindNewBadge(episode)
            bindPlayerState(episode)

            // Listeners are replaced on every bind, so a recycled holder reports the episode it
            // shows now, not one from an earlier bind.
            binding.mainContentView.setOnClickListener { handleClick(episode, it) }
            binding.moreButton.setOnSingleClickListener { onMoreClicked(episode) }
        }

        /**
         * Uses the accent colour when highlighted and colorOnPrimary otherwise, both resolved from
         * the card's theme attributes.
         */
        fun setTitleHighlighted(highlighted: Boolean) {
            val textColor = if (highlighted) binding.cardView.context.getColorFromAttribute(R.attr.colorAccent) else binding.cardView.context.getColorFromAttribute(R.attr.colorOnPrimary)
            binding.titleText.setTextColor(textColor)
        }
    }

    companion object {
        class DiffCallback : DiffUtil.ItemCallback<Episode>() {
            override fun areItemsTheSame(oldItem: Episode, newItem: Episode) =
                isSameId(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Episode, newItem: Episode) =
                isSameContent(oldItem, newItem)

            /**
             * Rows are matched by episode id alone, so a changed episode with the same id is
             * treated as an update of its row rather than a move.
             */
            fun isSameId(oldItem: Episode, newItem: Episode) = oldItem.id == newItem.id

            /**
             * Contents are equal only when the episodes are equal and their getDetailState()
             * results match too, so a change in playback state alone makes the row rebind.
             */
            fun isSameContent(oldItem: Episode, newItem: Episode) =
                oldItem == newItem && oldItem.getDetailState() == newItem.getDetailState()
        }
    }
}
