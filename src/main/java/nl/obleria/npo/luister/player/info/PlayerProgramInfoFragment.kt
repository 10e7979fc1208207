/*
 * Shows a bottom sheet with details of the current program and the track now playing. Both come
 * from the activity-scoped PlayerViewModel. After the view is created, observers rebind the
 * program fields and the now-playing block whenever either LiveData emits a changed value. A
 * tracking block sends a page event under whenCreatedInitially. Dismissing this sheet also
 * dismisses an enclosing MoreOptionsFragment.
 */
package nl.obleria.npo.luister.player.info

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import analytics.events.ChapterPageEvent
import app.model.PlayedTrack
import app.ui.binding.NowPlayingBinding
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.RadioPresenter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.capitalize
import extensions.loadImage
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.player.more.MoreOptionsFragment
import nl.obleria.npo.luister.util.viewBindingDelegate

class PlayerProgramInfoFragment : HiltPlayerProgramInfoFragmentBase() {

    override fun getLayoutResId() = R.layout.fragment_player_program_info
    private val binding by viewBindingDelegate(NowPlayingBinding::bind)
    /**
     * activityViewModels shares one PlayerViewModel with the activity and its other fragments, so
     * this sheet reads the same player state they do.
     */
    private val viewModel by activityViewModels<PlayerViewModel>()
    lateinit var analyticsService: AnalyticsService

    private fun setupObservers() {
        // distinctUntilChanged drops emissions equal to the previous one, so views and images
        // aren't rebound for a repeated value.
        viewModel.currentProgram.distinctUntilChanged().observe(viewLifecycleOwner) { program ->
            bindProgram(program)
        }
        viewModel.currentChartInfo.distinctUntilChanged().observe(viewLifecycleOwner) { nowPlaying ->
            bindNowPlaying(nowPlaying)
        }
    }

    private fun bindNowPlaying(nowPlaying: PlayedTrack?) {
        binding.run {
            // A null track hides the container and label, but the fields below are still set,
            // falling back to a placeholder title and an empty artist.
            nowPlayingContainer.isGone = nowPlaying == null
            playingLabel.isGone = nowPlaying == null

            songImage.loadImage(nowPlaying?.radioTrack?.coverUrl)
            // The radio track's name wins over the raw song field, and the placeholder is used
            // only when both are null.
            songTitle.text = nowPlaying?.radioTrack?.name ?: nowPlaying?.song
            ?: getString(R.string.no_data_available)
            songArtist.text = nowPlaying?.radioTrack?.artist ?: nowPlaying?.artist ?: ""
        }
    }

    private fun bindProgram(program: Program?) {
        // The formatted day-month is passed through capitalize and has every dot removed; a null
        // program or start gives null here.
        val date = program?.from?.format(Constants.shortDayMonthFormatter)?.let {
            it.capitalize()
        }?.replace(".", "")
        val startTime = program?.from?.format(Constants.timeFormatter).orEmpty()
        val endTime = program?.until?.format(Constants.timeFormatter).orEmpty()
        // With a null program this yields ", - ".
        binding.date.text = "${date.orEmpty()}, $startTime - $endTime"
        binding.image.loadImage(program?.radioPhotoAssets?.url ?: program?.radioProgrammes?.radioPhotoAssets?.url)
        binding.toolbarBinding.toolbarTitle.text = program?.name
        binding.title.text = program?.name

        // filterIsInstance drops null entries; a null list shows "-", but an empty list shows an
        // empty string.
        binding.broadcaster.text = program?.coreBroadcasters?.filterIsInstance<Broadcaster>()?.joinToString(" / ") { it.name.orEmpty() } ?: "-"
        binding.presenter.text = program?.radioPresenters?.filterIsInstance<RadioPresenter>()?.joinToString(" / ") { it.name.orEmpty() } ?: "-"
        binding.summary.text = Html.fromHtml(
            program?.description.let {
                // Null or empty descriptions show the placeholder text; anything else is rendered
                // as HTML.
                if (it.isNullOrEmpty()) getString(R.string.no_info_available) else it
            }, Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarBinding.toolbarCloseButton.setOnClickListener { dismiss() }
        setupObservers()
        setupTracking()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a MoreOptionsFragment parent is dismissed; other bottom-sheet parents stay open.
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as? MoreOptionsFragment)?.dismiss()
        }
    }

    // TRACKING
    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            // The name is read once from the current value, so it is empty if no program has
            // loaded yet.
            val pageName = viewModel.currentProgram.value?.name ?: ""
            analyticsService.track(ChapterPageEvent.ListenLiveMoreInfo(pageName))

        }
    }

}
