/*
 * Renders ItemWithState entries as cards with a title, subtitle, image, progress bar and
 * remaining-time label, and passes card and more-button taps to the two constructor callbacks.
 * ListAdapter compares submitted lists with ContinueListeningDiffCallback. When that callback
 * returns a string payload, the payload overload of onBindViewHolder refreshes only the progress
 * or the playing-state styling instead of rebinding the whole card. Full binds and partial updates
 * call the same ViewHolder update methods, so both paths style a card the same way.
 */
package nl.obleria.npo.luister.home.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.ItemWithState
import app.ui.binding.ItemContinueListeningBinding
import extensions.getColorFromAttribute
import extensions.loadImage
import logging.AppLogger
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.setOnSingleClickListener
import player.PlayerItem

class ContinueListeningAdapter(
    private val onItemClicked: (PlayerItem) -> Unit,
    private val onMoreClicked: (PlayerItem) -> Unit
) : ListAdapter<ItemWithState, ContinueListeningAdapter.ViewHolder>(ContinueListeningDiffCallback()) {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked, onMoreClicked)
    }

    /**
     * Only the first payload is read. "positionChanged" refreshes just the progress, while
     * "currentItemChanged" reapplies all playing-state styling and the progress. Any other value
     * leaves the card untouched, and an empty payload list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (payloads[0] as? String) {
                "positionChanged" -> {
                    holder.updateProgress(item)
                }

                "currentItemChanged" -> {
                    AppLogger.instance.debug("LISTEN MORE payload is current item changed")
                    holder.setHighlight(item.isPlaying)
                    holder.updateTitleColor(item.isPlaying)
                    holder.updateTrackColor(item.isPlaying)
                    holder.updateProgress(item)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    class ViewHolder(private val binding: ItemContinueListeningBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click lambdas capture this item and are replaced on each full bind. Payload binds
         * skip this method, so the lambdas keep the item from the last full bind. That is the same
         * inner item, because payloads are only produced when the inner items are equal.
         */
        fun bind(
            itemWithState: ItemWithState,
            onItemClicked: (PlayerItem) -> Unit,
            onMoreClicked: (PlayerItem) -> Unit
        ) {
            binding.title.text = itemWithState.item.item.title
            binding.subtitle.text = itemWithState.item.item.subtitle
            binding.image.loadImage(itemWithState.item.item.imageUrl2)
            binding.cardView.setOnClickListener {
                onItemClicked(itemWithState.item.item)
            }
            binding.moreButton.setOnSingleClickListener {
                onMoreClicked(itemWithState.item.item)
            }
            setHighlight(itemWithState.isPlaying)
            updateTitleColor(itemWithState.isPlaying)
            updateTrackColor(itemWithState.isPlaying)
            updateProgress(itemWithState)
        }

        fun setHighlight(active: Boolean) {
            val color = if (active) {
                binding.cardView.context.getColor(R.color.luister_blue_lighter)
            } else {
                binding.cardView.context.getColor(android.R.color.transparent)
            }

            binding.cardView.backgroundTintList =
                ColorStateList.valueOf(color)
        }

        fun updateProgress(itemWithState: ItemWithState) {
            // A zero duration would divide by zero in calculateProgress. When the duration is zero,
            // the bar and text keep what they showed before.
            if (itemWithState.item.item.duration != 0L) {
                // Both values use the live position while the item is playing and the saved
                // position otherwise.
                binding.progressBar.progress = calculateProgress(itemWithState)
                binding.remainingDuration.text = formatRemaining(itemWithState)
            }
        }

        fun updateTitleColor(isPlaying: Boolean) {
            val color = if (isPlaying) {
                binding.cardView.context.getColorFromAttribute(R.attr.colorAccent)
            } else {
                binding.cardView.context.getColorFromAttribute(R.attr.colorOnPrimary)
            }

            binding.title.setTextColor(color)
        }

        fun updateTrackColor(isPlaying: Boolean) {
            val color = if (isPlaying) {
                binding.cardView.context.getColorFromAttribute(R.attr.itemTrackColor)
            } else {
                binding.cardView.context.getColorFromAttribute(R.attr.elementColorOnBackground)
            }

            binding.progressBar.setTrackColor(color)
        }

        private fun calculateProgress(itemWithState: ItemWithState): Int {
            val progress = if (itemWithState.isPlaying) {
                itemWithState.currentPosition
            } else {
                itemWithState.item.savedPosition.toLong()
            }
            // Integer arithmetic truncates: a duration of 3600 and a position of 900 give
            // 900*100/3600 = 25, and a position of 899 gives 24.
            return (progress * 100 / itemWithState.item.item.duration).toInt()
        }

        private fun formatRemaining(itemWithState: ItemWithState): String {
            val progress = if (itemWithState.isPlaying) {
                itemWithState.currentPosition
            } else {
                itemWithState.item.savedPosition.toLong()
            }
            // Dividing by 60 truncates: a duration of 3600 and a position of 900 give 2700/60 =
            // 45, shown as "-45 min". A difference of 59 gives 0, which the next line raises to 1.
            val remainingTimeInMin =
                (itemWithState.item.item.duration - progress) / 60
            // Always show at least one remaining minute
            val remainingTimeRoundedInMin = remainingTimeInMin.coerceAtLeast(1L)
            return "-${remainingTimeRoundedInMin.toInt()} min"
        }
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContinueListeningBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }


}
