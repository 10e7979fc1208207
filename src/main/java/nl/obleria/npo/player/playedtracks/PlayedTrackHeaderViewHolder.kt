package nl.obleria.npo.player.playedtracks

import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.databinding.PlayerVisualBinding
import nl.obleria.npo.player.visual.BroadcastViewModel

class PlayedTrackHeaderViewHolder(private val binding: PlayerVisualBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The header model is set on the binding before executePendingBindings() is called.
     */
    fun bind(nowPlayingHeaderViewModel: BroadcastViewModel) {
        binding.visual = nowPlayingHeaderViewModel
        binding.executePendingBindings()
    }
}
