// Stand-in for the Bitmovin Player SDK's offline download manager
// (com.bitmovin.player.api.offline.OfflineContentManager and its listener), which no registry serves.
// Each content has one audio entry. The stand-in keeps the entry's state and progress (in memory and in
// a small file in the content's folder) and moves a download on by 10% every half second on the main
// Looper; it fetches no media.
package com.bitmovin.player.api.offline

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.offline.OfflineContent
import java.io.File

interface OfflineContentManagerListener {
    fun onCompleted(sourceConfig: SourceConfig, options: OfflineContentOptions?)
    fun onError(sourceConfig: SourceConfig, errorEvent: ErrorEvent?)
    fun onProgress(sourceConfig: SourceConfig, progress: Float)
    fun onOptionsAvailable(sourceConfig: SourceConfig, options: OfflineContentOptions?)
    fun onDrmLicenseUpdated(sourceConfig: SourceConfig)
    fun onSuspended(sourceConfig: SourceConfig)
    fun onResumed(sourceConfig: SourceConfig)
}

class OfflineContentManager private constructor(
    private val sourceConfig: SourceConfig,
    private val stateFile: File,
    private var listener: OfflineContentManagerListener?,
    private val context: Context,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val entry = OfflineOptionEntry("audio")
    private var progress = 0f
    private val options get() = OfflineContentOptions(audioOptions = listOf(entry))

    init {
        stateFile.takeIf { it.exists() }?.readText()?.split(' ')?.let { (state, stored) ->
            entry.state = OfflineOptionEntryState.valueOf(state)
            progress = stored.toFloat()
        }
        // A download cut off by the end of the process stands suspended.
        if (entry.state == OfflineOptionEntryState.Downloading) entry.state = OfflineOptionEntryState.Suspended
    }

    /**
     * The options come straight from memory on the next main-Looper turn, holding the one audio
     * entry, whereas the SDK reads them from the stream's manifest.
     */
    fun getOptions() {
        handler.post { listener?.onOptionsAvailable(sourceConfig, options) }
    }

    /**
     * Built from the online source config, so it keeps the remote URL, whereas the SDK's offline
     * config plays the downloaded data.
     */
    fun getOfflineSourceConfig(): OfflineSourceConfig? =
        if (entry.state != OfflineOptionEntryState.Downloaded) null
        else OfflineSourceConfig(sourceConfig.url, sourceConfig.type).also {
            it.title = sourceConfig.title
            it.description = sourceConfig.description
            it.posterSource = sourceConfig.posterSource
            it.metadata = sourceConfig.metadata
            it.options = sourceConfig.options
        }

    /**
     * No DRM licence is fetched: the listener is only told it was updated, whereas the SDK renews
     * the stored licence.
     */
    fun renewOfflineLicense() {
        handler.post { listener?.onDrmLicenseUpdated(sourceConfig) }
    }

    fun process(offlineContentOptions: OfflineContentOptions) {
        val entry = offlineContentOptions.audioOptions.firstOrNull { it.id == entry.id } ?: return
        when (entry.action) {
            OfflineOptionEntryAction.Download -> if (entry.state != OfflineOptionEntryState.Downloaded) {
                val resumed = entry.state == OfflineOptionEntryState.Suspended
                setState(OfflineOptionEntryState.Downloading)
                active[stateFile] = this
                startService()
                if (resumed) handler.post { listener?.onResumed(sourceConfig) }
                handler.removeCallbacks(step)
                handler.postDelayed(step, STEP_MS)
            }
            OfflineOptionEntryAction.Delete -> deleteAll()
            null -> Unit
        }
        entry.action = null
    }

    fun suspend() {
        if (entry.state != OfflineOptionEntryState.Downloading) return
        handler.removeCallbacks(step)
        setState(OfflineOptionEntryState.Suspended)
        active.remove(stateFile)
        startService()
        listener?.onSuspended(sourceConfig)
    }

    /**
     * Only the state file is deleted, as nothing was fetched, whereas the SDK removes the
     * downloaded files.
     */
    fun deleteAll() {
        handler.removeCallbacks(step)
        progress = 0f
        setState(OfflineOptionEntryState.NotDownloaded)
        stateFile.delete()
        if (active.remove(stateFile) != null) startService()
    }

    /** Stops the callbacks; a running download goes on. */
    fun release() {
        listener = null
    }

    private val step: Runnable = object : Runnable {
        override fun run() {
            if (entry.state != OfflineOptionEntryState.Downloading) return
            progress = (progress + 10f).coerceAtMost(100f)
            if (progress < 100f) {
                setState(OfflineOptionEntryState.Downloading)
                listener?.onProgress(sourceConfig, progress)
                handler.postDelayed(this, STEP_MS)
            } else {
                setState(OfflineOptionEntryState.Downloaded)
                active.remove(stateFile)
                startService()
                listener?.onProgress(sourceConfig, progress)
                listener?.onCompleted(sourceConfig, options)
            }
        }
    }

    private fun setState(state: OfflineOptionEntryState) {
        entry.state = state
        stateFile.parentFile?.mkdirs()
        stateFile.writeText("${state.name} $progress")
    }

    private fun startService() {
        downloadServiceClass?.let { context.startService(Intent(context, it)) }
    }

    companion object {
        private const val STEP_MS = 500L
        private var downloadServiceClass: Class<*>? = null
        private val active = linkedMapOf<File, OfflineContentManager>()

        /** The contents that are downloading now. */
        internal fun downloading(): List<OfflineContent> = active.values.map { OfflineContent(it.sourceConfig) }

        fun getOfflineContentManager(
            sourceConfig: SourceConfig,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context,
        ): OfflineContentManager =
            OfflineContentManager(sourceConfig, File(location, "$id.offline-state"), listener, context.applicationContext)

        fun setDownloadServiceClass(serviceClass: Class<*>) {
            downloadServiceClass = serviceClass
        }
    }
}
