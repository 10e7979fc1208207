/*
 * Wraps a Bitmovin OfflineContentManager for one source and turns its listener callbacks into a
 * PlayerState2 flow, exposed as downloadState. The instance registers itself as the manager's
 * listener in init and then requests the options. onOptionsAvailable caches them in
 * latestOfflineOptions, derives a state and sends it through the matching callback, and each
 * callback writes the flow. startOrResumeDownload, delete and pause act on the cached options
 * through process and suspend. The manager stores its data in the parent directory of
 * npoSourceConfigLocation, and delete removes that directory.
 */
package nl.telmelia.player.library.data.offline.model

import android.content.Context
import app.media.toSourceConfig
import app.offline.playerStateFor
import app.player.state.OfflineDownloadItem
import app.player.state.PlayerState2
import nl.obleria.npo.luister.R
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import nl.telmelia.player.library.domain.exception.NPOOfflineErrorCode
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import java.io.File
import java.io.IOException
import kotlin.math.max

@Suppress("TooGenericExceptionCaught")
internal class NPOOfflineContentImpl private constructor(
    private val npoSourceConfig: NPOSourceConfig,
    private val npoSourceConfigLocation: File,
    context: Context,
) : OfflineDownloadItem, OfflineContentManagerListener {
    /**
     * Starts as Ended until a callback writes it; getCurrentProgressIfAvailable reads this state
     * as progress 0.
     */
    private val mutableDownloadState = MutableStateFlow<PlayerState2>(PlayerState2.Ended)
    private val bitmovinOfflineContentManager: OfflineContentManager
    /**
     * Stays null until the first onOptionsAvailable. While it is null, startOrResumeDownload only
     * requests options and delete skips the per-entry delete step.
     */
    private var latestOfflineOptions: OfflineContentOptions? = null
    private val drmLicenseExceptionMessage: String
    private val ioExceptionMessage: String

    init {
        bitmovinOfflineContentManager = OfflineContentManager.getOfflineContentManager(
            npoSourceConfig.toSourceConfig(),
            npoSourceConfigLocation.parent ?: throw NPOOfflineContentException.CannotCreateFile,
            npoSourceConfig.uniqueId,
            this,
            context
        )
        drmLicenseExceptionMessage = context.getString(R.string.drm_licence_exception)
        ioExceptionMessage = context.getString(R.string.io_exception_message)
        // The result comes back through onOptionsAvailable, which sets the initial state and may
        // start a download.
        bitmovinOfflineContentManager.getOptions()
    }

    override val downloadState: StateFlow<PlayerState2>
        get() = mutableDownloadState

    override val offlineSource: NPOSourceConfig?
        get() {
            return try {
                // Pairs the original config with the manager's offline config. When the manager
                // has none yet, it requests options again to refresh the state and returns null.
                bitmovinOfflineContentManager.getOfflineSourceConfig()?.let { config ->
                    NPOOfflineSourceConfig(npoSourceConfig, config)
                } ?: run {
                    bitmovinOfflineContentManager.getOptions()
                    null
                }
            } catch (e: DrmLicenseKeyExpiredException) {
                try {
                    bitmovinOfflineContentManager.renewOfflineLicense()
                } catch (e: NoConnectionException) {
                    // The licence cannot be renewed without a connection
                }

                mutableDownloadState.value = PlayerState2.Offline(
                    reason = NPOOfflineContentException.DRMLicenseException(drmLicenseExceptionMessage, e)
                )
                null
            }
        }

    val originalSource: NPOSourceConfig
        get() = npoSourceConfig

    override val uniqueId: String
        get() = npoSourceConfig.uniqueId

    override fun onCompleted(sourceConfig: SourceConfig, options: OfflineContentOptions?) {
        // thumbnailOption is a single nullable entry appended to the lists, so filterNotNull drops
        // it when it is absent.
        val allOptions = options?.let {
            (it.audioOptions + it.videoOptions + it.textOptions + it.thumbnailOption).filterNotNull()
        }
        // all() is true on an empty list, so options with no entries at all also switch the state
        // to Loading; null options leave the state unchanged.
        if (allOptions?.all { it.state == OfflineOptionEntryState.Downloaded } == true) {
            mutableDownloadState.value = PlayerState2.Loading
        }
    }

    override fun onDrmLicenseUpdated(sourceConfig: SourceConfig) {
        bitmovinOfflineContentManager.getOptions()
    }

    override fun onError(sourceConfig: SourceConfig, errorEvent: ErrorEvent?) {
        // On insufficient storage the download is suspended first, and the error is then reported
        // like any other.
        if (errorEvent?.code == OfflineErrorCode.InsufficientStorage) {
            this.pause()
        }
        // errorEvent may be null, as when onOptionsAvailable routes an Offline state here, and
        // then every field of DownloadError is null.
        mutableDownloadState.value = PlayerState2.Offline(
            NPOOfflineContentException.DownloadError(
                message = errorEvent?.message,
                code = errorEvent?.code?.value,
                data = errorEvent?.data,
                errorCode = NPOOfflineErrorCode.fromCode(errorEvent?.code?.value)
            )
        )
    }

    override fun onOptionsAvailable(
        sourceConfig: SourceConfig,
        options: OfflineContentOptions?
    ) {
        latestOfflineOptions = options
        options?.let {
            val allOptions =
                (it.audioOptions + it.videoOptions + it.textOptions + it.thumbnailOption).filterNotNull()

            // The state is derived from the entries and the progress already shown. Idle leaves
            // downloadState untouched.
            val state: PlayerState2 = allOptions.playerStateFor(getCurrentProgressIfAvailable())

            if (state == PlayerState2.Idle) return@let

            // Derived states pass through the same callbacks the manager calls, so they set the
            // flow the same way. Ended also starts or resumes the download instead of being
            // stored.
            when (state) {
                is PlayerState2.Seeking -> {
                    onSuspended(sourceConfig)
                }

                is PlayerState2.Offline -> {
                    onError(sourceConfig, null)
                }

                PlayerState2.Loading -> {
                    onCompleted(sourceConfig, options)
                }

                is PlayerState2.Playing -> {
                    onProgress(sourceConfig, getCurrentProgressIfAvailable())
                }

                PlayerState2.Ended -> {
                    startOrResumeDownload()
                }

                else -> {}
            }
        }
    }

    override fun onProgress(sourceConfig: SourceConfig, progress: Float) {
        // Derives a state only to check for Loading, using the larger of the reported and the
        // current progress; with no cached options this is null.
        val currentProgress = latestOfflineOptions?.let { option ->
            (option.audioOptions + option.videoOptions + option.textOptions + option.thumbnailOption)
                .filterNotNull()
                .playerStateFor(max(progress, getCurrentProgressIfAvailable()))
        }
        // A zero tick is dropped when the derived state is Loading. With progress 0f and every
        // entry downloaded, nothing is published; progress 0.5f publishes Playing(0.5f).
        if (currentProgress != PlayerState2.Loading || progress != 0f) {
            mutableDownloadState.value = PlayerState2.Playing(progress)
        }
    }

    override fun onResumed(sourceConfig: SourceConfig) {
        // Carries the position saved by onSuspended back into Playing, or 0 when the state was not
        // Seeking.
        val state = (mutableDownloadState.value as? PlayerState2.Seeking)
        mutableDownloadState.value = PlayerState2.Playing(
            state?.position ?: 0f
        )
    }

    override fun onSuspended(sourceConfig: SourceConfig) {
        // Keeps the current Playing progress in Seeking so that onResumed and
        // getCurrentProgressIfAvailable can restore it.
        val state = (mutableDownloadState.value as? PlayerState2.Playing)
        mutableDownloadState.value = PlayerState2.Seeking(
            state?.progress ?: 0f
        )
    }

    override fun delete() {
        mutableDownloadState.value = PlayerState2.Idle

        val latestOfflineOptions = this.latestOfflineOptions
        if (latestOfflineOptions != null) {
            val allOptions = (
                latestOfflineOptions.audioOptions +
                    latestOfflineOptions.videoOptions +
                    latestOfflineOptions.textOptions +
                    latestOfflineOptions.thumbnailOption
                ).filterNotNull()

            // Entries are marked for deletion only when none is already Deleting. deleteAll,
            // release and the directory removal run either way.
            val okToDelete = !allOptions.any { it.state == OfflineOptionEntryState.Deleting }

            // Try delete only if there are no pending deletes
            if (okToDelete) {
                allOptions.forEach { it.action = OfflineOptionEntryAction.Delete }
                bitmovinOfflineContentManager.process(latestOfflineOptions)
            }
        }

        bitmovinOfflineContentManager.deleteAll()
        // The manager is released here, so this instance should not be used after delete. The
        // directory removed next is the same folder the manager was given, including
        // npoSourceConfigLocation.
        release()
        npoSourceConfigLocation.parentFile?.deleteRecursively()
    }

    fun pause() {
        bitmovinOfflineContentManager.suspend()
    }

    fun startOrResumeDownload() {
        val latestOfflineOptions = this.latestOfflineOptions
        if (latestOfflineOptions != null) {
            (
                latestOfflineOptions.audioOptions +
                    latestOfflineOptions.videoOptions +
                    latestOfflineOptions.textOptions +
                    latestOfflineOptions.thumbnailOption
                ).filterNotNull().filter { entry ->
                entry.state != OfflineOptionEntryState.Downloaded &&
                        entry.state != OfflineOptionEntryState.Downloading &&
                        entry.state != OfflineOptionEntryState.Deleting
            }.also {
                // When nothing is left to fetch, for example when every entry is Downloaded,
                // process is not called.
                if (it.isEmpty()) {
                    return@startOrResumeDownload
                }

                it.forEach { option -> option.action = OfflineOptionEntryAction.Download }
                try {
                    bitmovinOfflineContentManager.process(latestOfflineOptions)
                } catch (e: IOException) {
                    // A write failure is reported as an Offline state with the localized IO
                    // message instead of propagating.
                    mutableDownloadState.value = PlayerState2.Offline(
                        reason = NPOOfflineContentException.IOException(ioExceptionMessage, e)
                    )
                }
            }
        } else {
            // With no cached options it requests them. onOptionsAvailable may then derive Ended
            // and call this method again, this time with options.
            bitmovinOfflineContentManager.getOptions()
        }

    }

    override fun release() {
        bitmovinOfflineContentManager.release()
    }

    private fun getCurrentProgressIfAvailable(): Float {
        // The result is the progress in Playing, the position in Seeking, 100 in Loading and 0
        // otherwise; for example, Seeking(42f) gives 42.
        return (downloadState.value as? PlayerState2.Playing)?.progress
            ?: (downloadState.value as? PlayerState2.Seeking)?.position
            ?: if (downloadState.value is PlayerState2.Loading) 100F else 0F
    }

    companion object {

        suspend fun createNPOOfflineContent(
            npoSourceConfig: NPOSourceConfig,
            npoSourceConfigLocation: File,
            context: Context
        ): OfflineDownloadItem {
            withContext(Dispatchers.IO) {
                npoSourceConfigLocation
            }
            return NPOOfflineContentImpl(npoSourceConfig, npoSourceConfigLocation, context)
        }

        /**
         * Builds the same object as createNPOOfflineContent without suspending, so
         * getOfflineContentManager and getOptions run on the calling thread.
         */
        fun loadNPOOfflineContent(
            npoSourceConfig: NPOSourceConfig,
            npoSourceConfigLocation: File,
            context: Context
        ): OfflineDownloadItem {
            return NPOOfflineContentImpl(npoSourceConfig, npoSourceConfigLocation, context)
        }
    }
}
