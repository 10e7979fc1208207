package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MoreOptionItemBinding
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.player.PlayerButtonsAdapter

/**
 * The player buttons that did not fit in the player's row, one line each: icon, label, the
 * button's value (e.g. the speed) and a dot while the option is on.
 */
class MoreOptionsAdapter(
    private val onItemClick: (PlayerButton) -> Unit,
) : ListAdapter<PlayerButton, MoreOptionsAdapter.ViewHolder>(PlayerButtonsAdapter.Companion) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(MoreOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: MoreOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(button: PlayerButton) {
            binding.title.text = button.label
            binding.imageView.setImageResource(button.icon)
            binding.setting.text = button.secondLabel
            binding.setting.isVisible = !button.secondLabel.isNullOrEmpty()
            binding.dot.isVisible = button.isActive
            binding.root.setOnClickListener { onItemClick(button) }
        }
    }
}
