/*
 * Binds one track's view model to a row of the visual controls layout and wires two click targets:
 * one acts on the clicked view itself, the other passes the track out to the caller's callback.
 */
package nl.obleria.npo.player.playedtracks

import androidx.recyclerview.widget.RecyclerView

import nl.obleria.npo.databinding.VisualControlsBinding
import nl.obleria.npo.player.visual.NowPlayingItemViewModel

class NowPlayingViewHolder(private val binding: VisualControlsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        nowPlayingItemViewModel: NowPlayingItemViewModel,
        onOptionClicked: (NowPlayingItemViewModel) -> Unit
    ) {
        // The close button opens the popup menu; the whole row hands the track to onOptionClicked.
        binding.closeButton.setOnClickListener {
            nowPlayingItemViewModel.showPopupMenu(
                it
            )
        }
        binding.root.setOnClickListener {
            onOptionClicked(nowPlayingItemViewModel)
        }

        // executePendingBindings applies the new view model at once, so a recycled row does not
        // briefly show the previous track's values.
        binding.viewModel = nowPlayingItemViewModel
        binding.executePendingBindings()
    }
}
