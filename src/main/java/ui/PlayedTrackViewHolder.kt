/*
 * Fills one played-track row from a PlayedTrackItemViewModel: the image, time, title, artist and
 * performer texts. The flagged value of the current track data decides whether the time or the
 * animation shows. A blank artist or performer text hides its view. Tapping the row passes the
 * model's track to the given callback.
 */
package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayedTrackItemBinding
import extensions.loadImage
import app.model.PlayedTrack
import nl.obleria.npo.luister.playedtracks.PlayedTrackItemViewModel

class PlayedTrackViewHolder(private val binding: PlayedTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun onOptionClick(viewModel: PlayedTrackItemViewModel, onOptionClicked: (PlayedTrack) -> Unit, view: View) {
        // The track is read when the tap happens, not when the row was bound; if the model holds
        // no track, the tap does nothing.
        viewModel.playedTrackData.value?.let { onOptionClicked(it) }
    }

    fun bind(viewModel: PlayedTrackItemViewModel, onOptionClicked: (PlayedTrack) -> Unit) {
        binding.songImage.loadImage(viewModel.imageUrl)
        binding.txtTime.text = viewModel.formattedTime
        // The time shows only when flagged is exactly false, and the animation only when true.
        // With no track data, both stay hidden.
        binding.txtTime.visibility = if (viewModel.playedTrackData.value?.flagged == false) View.VISIBLE else View.GONE
        binding.txtTitle.text = viewModel.title
        binding.txtArtist.text = viewModel.subtitle
        // A subtitle of only whitespace counts as blank, so the artist line is hidden.
        binding.txtArtist.visibility = if (viewModel.subtitle.isNotBlank()) View.VISIBLE else View.GONE
        binding.txtPerformer.text = viewModel.orchestras
        binding.txtPerformer.visibility = if (viewModel.orchestras.isNotBlank()) View.VISIBLE else View.GONE
        binding.animationView.visibility = if (viewModel.playedTrackData.value?.flagged == true) View.VISIBLE else View.GONE
        // Each bind sets a new listener, which replaces the listener of the item this recycled
        // holder showed before.
        binding.rootContainer.setOnClickListener { view -> onOptionClick(viewModel, onOptionClicked, view) }
    }
}
