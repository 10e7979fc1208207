/*
 * Shows playback speeds as round balls in a list adapter. A click passes the item to the given
 * callback, and the selected item gets a coloured outline. Diffing treats two items as the same
 * entry when their speeds match. It then compares them with == to decide whether to rebind.
 */
package app.playbackspeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SpeedControllerBallItemBinding
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.R

class PlaybackSpeedBallAdapter(
    private val selectedItemCallback: (PlaybackSpeedItem) -> Unit
) : ListAdapter<PlaybackSpeedItem, PlaybackSpeedBallAdapter.BallViewHolder>(BallDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BallViewHolder {
        val binding = SpeedControllerBallItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return BallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BallViewHolder, position: Int) {
        holder.bind(getItem(position), selectedItemCallback)
    }

    class BallViewHolder(private val binding: SpeedControllerBallItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlaybackSpeedItem, selectedItemCallback: (PlaybackSpeedItem) -> Unit) {
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener { selectedItemCallback(item) }
            // Unselected balls keep a transparent stroke of the same width, so selecting one
            // changes only the colour.
            binding.cardView.strokeColor = if (item.isSelected) {
                binding.root.context.getColorFromAttribute(R.attr.colorPrimary)
            } else {
                binding.root.context.getColor(R.color.transparent)
            }
            binding.cardView.strokeWidth =  binding.root.context.resources.getDimensionPixelSize(
                R.dimen.player_playback_speed_ball_item_stroke_width)
            // The label is the plain toString of the speed value.
            binding.valueText.text = item.speed.toString()
        }
    }

    companion object {
        class BallDiffCallback : DiffUtil.ItemCallback<PlaybackSpeedItem>() {

            override fun areContentsTheSame(oldItem: PlaybackSpeedItem, newItem: PlaybackSpeedItem): Boolean {
                // Uses the item's equals, so it decides whether a change such as the selection
                // causes a rebind.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PlaybackSpeedItem, newItem: PlaybackSpeedItem): Boolean {
                // The speed is the identity, so two items with the same speed are treated as one
                // entry that moves or changes.
                return oldItem.speed == newItem.speed
            }
        }
    }
}
