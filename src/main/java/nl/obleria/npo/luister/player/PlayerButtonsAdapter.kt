/*
 * Shows PlayerButton items in a RecyclerView through a ListAdapter, with DiffUtil deciding which
 * rows change when a new list is submitted. Each row binds the button's label, icon and optional
 * second label, plus a progress bar for download buttons only, all tinted by one color attribute.
 * A tap passes the button to the optionClicked callback given to the adapter.
 */
package nl.obleria.npo.luister.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerButtonItemBinding
import extensions.isLandscapeTablet
import extensions.setTextColorFromAttribute
import extensions.setTintFromAttribute
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.util.setOnSingleClickListener

class PlayerButtonsAdapter(
    private val optionClicked: (PlayerButton) -> Unit,
) : ListAdapter<PlayerButton, PlayerButtonsAdapter.ViewHolder>(Companion) {

    /**
     * The companion object also serves as the DiffUtil callback passed to the ListAdapter
     * constructor.
     */
    companion object : DiffUtil.ItemCallback<PlayerButton>() {
        override fun areItemsTheSame(oldItem: PlayerButton, newItem: PlayerButton): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PlayerButton, newItem: PlayerButton): Boolean {
            return oldItem.type == newItem.type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PlayerButtonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding, optionClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val playerButton = getItem(position)
        holder.bind(playerButton)
    }

    class ViewHolder(
        private val binding: PlayerButtonItemBinding,
        private val optionClicked: (PlayerButton) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(playerButton: PlayerButton) {
            // Active buttons always use colorPrimary; inactive ones use colorOnToolbar on a
            // landscape tablet and colorOnSurface elsewhere.
            val colorAttr = when {
                playerButton.isActive -> R.attr.colorPrimary
                else -> when {
                    binding.root.context.isLandscapeTablet() -> R.attr.colorOnToolbar
                    else -> R.attr.colorOnSurface
                }
            }

            binding.apply {
                label.text = playerButton.label
                icon.setImageResource(playerButton.icon)
                icon.setTintFromAttribute(colorAttr)

                // A null second label is hidden with GONE so it takes no space, but its text and
                // color are still set.
                secondLabel.visibility = if (playerButton.secondLabel != null) View.VISIBLE else View.GONE
                secondLabel.text = playerButton.secondLabel
                secondLabel.setTextColorFromAttribute(colorAttr)

                // Progress is set for every type but shown only for Download buttons.
                progressBar.progress = playerButton.progress
                progressBar.visibility =
                    if (playerButton.type == PlayerButton.Type.Download) View.VISIBLE else View.GONE

                // The listener is replaced on every bind, so a recycled row reports the button it
                // currently shows.
                root.setOnSingleClickListener { optionClicked(playerButton) }
            }
        }

    }
}
