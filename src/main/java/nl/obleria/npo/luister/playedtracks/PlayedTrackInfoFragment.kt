/*
 * Bottom sheet that shows details of a played track, read from a PlayedTrackItemViewModel that it
 * shares with its parent fragment. onViewCreated first fills every view from the view model's
 * string properties and hides each optional row whose value is blank. It then hands
 * trackPlayedTrack to whenCreatedInitially.
 */
package nl.obleria.npo.luister.playedtracks

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.SongDetailBinding
import app.ui.dialog.BaseBottomSheetFragment
import extensions.loadImage
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.viewBindingDelegate

class PlayedTrackInfoFragment : BaseBottomSheetFragment() {

    private val binding by viewBindingDelegate({ SongDetailBinding.bind(it) })

    /**
     * The view model is scoped to the parent fragment, so this sheet reads whatever track was set
     * on the parent's instance. requireParentFragment throws if the sheet has no parent fragment.
     */
    private val viewModel: PlayedTrackItemViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun getLayoutResId(): Int {
        return R.layout.fragment_played_track_info
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()

        setupTracking()

    }

    private fun populateViews() {
        with(binding) {
            bottomSheetToolbar.toolbarTitle.setText(getString(R.string.played_tracks_title))
            with(bottomSheetToolbar.toolbarCloseButton) {
                setOnClickListener {
                    dismiss()
                }
            }
            // imageUrl is null when the track has no radio track or no cover URL.
            songImage.loadImage(viewModel.imageUrl)
            title.text = viewModel.title

            subtitle.text = viewModel.subtitle
            // The blank check also hides the row when the view model falls back to empty text
            // because data is missing.
            subtitle.isVisible = viewModel.subtitle.isNotBlank()

            // The summary is parsed as HTML before it is shown. The visibility check uses the raw
            // string, so markup that renders to nothing still leaves the row visible.
            summary.text = Html.fromHtml(viewModel.summary, Html.FROM_HTML_MODE_LEGACY)
            summary.isVisible = viewModel.summary.isNotBlank()

            composers.text = viewModel.composers
            // For the classical fields the whole group view is hidden, not only the value text.
            composersGroup.isVisible = viewModel.composers.isNotBlank()

            orchestras.text = viewModel.orchestras
            orchestrasGroup.isVisible = viewModel.orchestras.isNotBlank()

            conductors.text = viewModel.conductors
            conductorsGroup.isVisible = viewModel.conductors.isNotBlank()

            performers.text = viewModel.performers
            performersGroup.isVisible = viewModel.performers.isNotBlank()

            label.text = viewModel.label
            labelGroup.isVisible = viewModel.label.isNotBlank()

            labelNumber.text = viewModel.labelNumber
            labelNumberGroup.isVisible = viewModel.labelNumber.isNotBlank()

        }
    }

    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.trackPlayedTrack()
        }
    }

    companion object

}
