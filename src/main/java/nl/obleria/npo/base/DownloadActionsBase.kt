/*
 * Exposes an episode's download state as LiveData for the screen's icon, text, progress and error
 * views, and decides what a tap on the download control does. Each LiveData is built lazily from
 * the subclass's `downloadState` Observable, passed through the shared mapper objects of this
 * package. A tap reads the current state once and then starts, cancels, or points the user to
 * their downloads. Starting a download first passes connectivity and mobile-data checks, which may
 * open a confirmation dialog. Subclasses supply the state stream and the start and cancel actions.
 */
package nl.obleria.npo.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.dratarel.esap.download.Download
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.extensions.appComponent
import nl.obleria.npo.util.extensions.isConnected
import nl.obleria.npo.util.extensions.isWifiConnected
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.util.extensions.setIcon
import timber.log.Timber

abstract class DownloadActionsBase(
    context: Context,
    playerViewModel: NowPlayingViewModel,
    private val preferenceService: PreferenceService,
    analyticsService: TrackingManager) : EpisodePlayerBase(playerViewModel, analyticsService) {

    /**
     * Injects this instance's dependencies through the app component as soon as the superclass
     * constructor has finished.
     */
    init {
        context.appComponent.inject(this)
    }

    private val playerState = playerViewModel.castAvailable

    /**
     * True only while a download is running or paused. It stays false for good if `downloadState`
     * is null the first time this property is read.
     */
    val downloadSessionActive: LiveData<Boolean> by lazy {
        (downloadState?.map(DownloadingStateFilter) ?: Observable.just(false)).observableToLiveData()
    }

    /**
     * Only a running state gives a nonzero value. For example, 250 of 1000 bytes gives 25.0f,
     * which is truncated to 25. A paused download, like every other state, maps to 0.
     */
    val downloadProgress: LiveData<Int> by lazy {
        (downloadState?.map(DownloadPercentMapper) ?: Observable.just(0f))
            .map(FloatToIntMapper)
            .observableToLiveData()
            .also {
                Timber.d("value of progress is ${it.value}")
            }
    }

    /**
     * If there is no state stream, the source is empty, so this LiveData never receives a value.
     */
    val downloadImage: LiveData<Drawable> by lazy {
        (downloadState?.map(DownloadIconMapper) ?: Observable.empty())
            .map { ContextCompat.getDrawable(context, it)!! }
            .observableToLiveData()
    }

    val downloadText: LiveData<String> by lazy {
        (downloadState?.map {
            // A paused download shows the same "downloading" text and percentage as a running one.
            // For example, 300 of 1000 bytes shows 30.
            when (it) {
                is Download.State.StateNone -> context.getString(R.string.download_episode)
                is Download.State.StatePending -> context.getString(R.string.download_connecting)
                is Download.State.StateRunning -> {
                    val percent = downloadedPercent(it.bytesDownloaded, it.totalBytes)
                    context.getString(R.string.download_state_downloading, percent)
                }
                is Download.State.StatePaused -> {
                    val percent = downloadedPercent(it.bytesDownloaded, it.totalBytes)
                    context.getString(R.string.download_state_downloading, percent)
                }
                is Download.State.StateSuccessful -> context.getString(R.string.episode_offline_available)
                is Download.State.StateFailed -> context.getString(R.string.download_failed)
            }
        } ?: Observable.empty()).observableToLiveData()
    }


    val downloadTextOptionMenu: LiveData<String> by lazy {
        (downloadState?.map {
            // Same mapping as `downloadText`, but uses the option-menu variants of the downloading
            // and offline-available strings.
            when (it) {
                is Download.State.StateNone -> context.getString(R.string.download_episode)
                is Download.State.StatePending -> context.getString(R.string.download_connecting)
                is Download.State.StateRunning -> {
                    val percent = downloadedPercent(it.bytesDownloaded, it.totalBytes)
                    context.getString(R.string.download_state_downloading_option_menu, percent)
                }
                is Download.State.StatePaused -> {
                    val percent = downloadedPercent(it.bytesDownloaded, it.totalBytes)
                    context.getString(R.string.download_state_downloading_option_menu, percent)
                }
                is Download.State.StateSuccessful -> context.getString(R.string.episode_offline_available_option_menu)
                is Download.State.StateFailed -> context.getString(R.string.download_failed)
            }
        } ?: Observable.empty()).observableToLiveData()
    }

    /**
     * Null when there is no state stream. Otherwise only failed states pass the filter, so the
     * cast that follows cannot fail.
     */
    val errorMessage: LiveData<Download.State.StateFailed>? by lazy {
        downloadState
            ?.filter(ErrorStateFilter)
            ?.map(ErrorStateCaster)
            ?.observableToLiveData()
    }

    /**
     * Read once by each lazy property above, so the subclass must have it ready before any of them
     * is accessed. Later changes are not picked up.
     */
    abstract val downloadState: Observable<Download.State>?

    fun showEditDownloadsSnackbar(context: Context, view: View) {
        val snackbar = Snackbar.make(view,
            context.getString(R.string.edit_your_downloads, "Bibliotheek"),
            context.resources.getInteger(R.integer.default_snackbar_duration))
            .setIcon(context, R.drawable.ic_luister_downloaded_episode, R.color.colorAccent)
        snackbar.show()
    }

    fun onDownloadClick(context: Context, view: View) {
        // Blocks the calling thread until the stream emits a state. Nothing happens when there is
        // no stream. With a stream, none or failed starts a download, pending, running or paused
        // cancels it, and successful shows the snackbar.
        downloadState?.blockingFirst()?.let {
            when (it) {
                is Download.State.StateNone -> startDownloadWithChecks(context)
                is Download.State.StatePending -> onDownloadCancelled()
                is Download.State.StateRunning -> onDownloadCancelled()
                is Download.State.StatePaused -> onDownloadCancelled()
                is Download.State.StateSuccessful -> showEditDownloadsSnackbar(context, view)
                is Download.State.StateFailed -> startDownloadWithChecks(context)
            }
        }
    }


    // Asks the user first when offline, or on mobile data without permission to download over it.
    private fun startDownloadWithChecks(context: Context) {
        when {
            // "Try again" calls this method again, so connectivity is checked afresh each time.
            !context.isConnected() ->

                DialogHelper.showConfirmDialog(
                    context,
                    R.string.download_alert_download_no_connection_title,
                    R.string.download_alert_download_no_connection_message,
                    positiveLabelTextId = R.string.download_alert_download_no_connection_try_again,
                    negativeLabelTextId = R.string.download_alert_download_no_connection_cancel,
                    successCallback = { startDownloadWithChecks(context) },
                    cancelCallback = null)
            // The positive button is the cancel label and does nothing. The negative "allow once"
            // button starts this download without changing the mobile-data preference.
            !context.isWifiConnected && !preferenceService.isPodcastDownloadOverMobileData -> DialogHelper.showConfirmDialog(
                context,
                R.string.download_alert_download_over_mobile_data_title,
                R.string.download_alert_download_over_mobile_data_message,
                positiveLabelTextId = R.string.download_alert_download_over_mobile_data_cancel,
                negativeLabelTextId = R.string.download_alert_download_over_mobile_data_allow_once,
                successCallback = null,
                cancelCallback = { startDownload(context) })
            else -> startDownload(context)
        }
    }

    /**
     * Called when the user taps the control while a download is pending, running or paused.
     */
    protected abstract fun onDownloadCancelled()

    /**
     * Called only after the connectivity and mobile-data checks have passed or been overridden by
     * the user.
     */
    protected abstract fun startDownload(context: Context)

}
