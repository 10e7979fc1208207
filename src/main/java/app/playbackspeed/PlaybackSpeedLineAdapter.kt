/*
 * Shows playback speeds as tick lines on a wheel. Recommended speeds get a taller line and a text
 * label, and all other speeds get a short line with no label. Diffing matches items by speed and
 * compares their contents with ==.
 */
package app.playbackspeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WheelSelectorItemBinding
import nl.obleria.npo.luister.R

class PlaybackSpeedLineAdapter (
) : ListAdapter<PlaybackSpeedItem, PlaybackSpeedLineAdapter.LineViewHolder>(LineDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        val binding = WheelSelectorItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return LineViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class LineViewHolder(private val binding: WheelSelectorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlaybackSpeedItem) {
            when (item.isRecommended) {
                true -> {
                    // The height is written straight into the existing layout params before the
                    // view is laid out with this binding.
                    binding.speedLineView.layoutParams.height =
                        binding.root.resources.getDimensionPixelOffset(R.dimen.player_highlighted_speed_line_height)
                    binding.valueText.text = item.speed.toString()
                }
                false -> {
                    binding.speedLineView.layoutParams.height =
                        binding.root.resources.getDimensionPixelOffset(R.dimen.player_speed_line_height)
                    // The text is cleared here because holders are recycled. Otherwise a reused
                    // line could keep the label of a recommended speed.
                    binding.valueText.text = ""
                }
            }
        }
    }

    companion object {
        /**
         * Same rules as the ball adapter: identity by speed, contents by ==.
         */
        class LineDiffCallback : DiffUtil.ItemCallback<PlaybackSpeedItem>() {

            override fun areContentsTheSame(oldItem: PlaybackSpeedItem, newItem: PlaybackSpeedItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PlaybackSpeedItem, newItem: PlaybackSpeedItem): Boolean {
                return oldItem.speed == newItem.speed
            }
        }
    }
}
