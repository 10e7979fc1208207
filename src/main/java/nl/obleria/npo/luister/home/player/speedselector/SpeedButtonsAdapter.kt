/*
 * Binds speed items to round buttons and passes the tapped item to the callback it was given. Each
 * bind sets both the background and the text color from isSelected, so a recycled holder never
 * keeps the look of an earlier item. The diff callback compares items only by equality.
 */
package nl.obleria.npo.luister.home.player.speedselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.playbackspeed.PlaybackSpeedItem as SpeedItem
import nl.obleria.npo.databinding.SpeedControllerBallItemBinding
import nl.obleria.npo.luister.R

class SpeedButtonsAdapter(
    private val selectedItemCallback: (SpeedItem) -> Unit,
) : ListAdapter<SpeedItem, SpeedButtonsAdapter.BallViewHolder>(SpeedButtonsAdapter.Companion.BallDiffCallback()) {

    override fun onBindViewHolder(holder: BallViewHolder, i: Int) {
        // The callback is passed on to each holder, which sets it as the click handler.
        holder.bind(getItem(i), selectedItemCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BallViewHolder {
        val binding: SpeedControllerBallItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.speed_controller_ball_item,
            parent,
            false
        )
        return BallViewHolder(binding)
    }

    class BallViewHolder(private val binding: SpeedControllerBallItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SpeedItem, selectedItemCallback: (SpeedItem) -> Unit) {

            // The listener is set again on each bind, so a recycled holder reports the item it now
            // shows.
            binding.root.setOnClickListener { selectedItemCallback(item) }

            val background = if (item.isSelected) {
                R.drawable.background_ball_speed_selector_black_selected
            } else {
                R.drawable.background_ball_speed_selector_black_unselected
            }

            binding.parent.background = ContextCompat.getDrawable(binding.root.context, background)

            val color = if (item.isSelected) {
                R.color.white
            } else {
                R.color.textColorPrimary
            }
            binding.valueTextView.setTextColor(ContextCompat.getColor(binding.root.context, color))
            binding.valueTextView.text = item.speed.toString()

            // Applies pending data-binding changes at once, so the view is correct before the next
            // frame.
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Both checks use equals, so an item only matches an equal item, and a diff treats equal
         * items as unchanged.
         */
        class BallDiffCallback : DiffUtil.ItemCallback<SpeedItem>() {
            override fun areItemsTheSame(oldItem: SpeedItem, newItem: SpeedItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: SpeedItem, newItem: SpeedItem) = oldItem == newItem
        }
    }
}
