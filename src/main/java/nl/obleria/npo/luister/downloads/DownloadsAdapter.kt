/*
 * Shows downloaded episodes as a list of cards and keeps each card in step with its
 * OfflinePlayerItem's download state. The adapter inflates holders from the item layout and leaves
 * binding to them, while ListAdapter with OfflinePlayerDiffCallback decides which rows change.
 * Each holder owns a main-thread coroutine scope: bind cancels whatever was collecting before and
 * starts collecting the item's downloadState, so a row only follows the item it currently shows.
 * While downloading, the row shows a pie and a percentage; when idle, it shows play status from
 * the item's detailState. Recycling or detaching the row cancels the collection.
 */
package nl.obleria.npo.luister.downloads

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DownloadItemBinding
import app.model.Downloading
import app.model.DownloadFailed as Failed
import app.model.Idle
import extensions.getColorFromAttribute
import extensions.loadBitmap
import ui.support.formatHoursMinutes
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.podcast.detail.PlayerState2 as PlayerState
import nl.obleria.npo.luister.util.setOnSingleClickListener

/**
 * Both callbacks are handed to the holder on every bind; the only call of onItemClicked here
 * passes 0.0 as the Double.
 */
class DownloadsAdapter(
    private val onItemClicked: (OfflinePlayerItem, Double) -> Unit,
    private val onMoreClicked: (OfflinePlayerItem) -> Unit
) : ListAdapter<OfflinePlayerItem, DownloadsAdapter.ViewHolder>(OfflinePlayerDiffCallback()) {

    /**
     * Each bind re-sets the click listeners and restarts the state collector for the item at this
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offlinePlayerItem = getItem(position)
        holder.bind(offlinePlayerItem, onItemClicked, onMoreClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DownloadItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Cancelling here keeps a collector for the old item from writing into a holder that is now
     * reused for another item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.cancelScope()
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row, which also restarts the
     * download-state collector.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    class ViewHolder(
        private val binding: DownloadItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * SupervisorJob keeps one failing collector from cancelling the whole scope, and
         * Dispatchers.Main lets the collector set views directly.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        init {
            // A row leaving the window, when it scrolls away or when the screen's view goes, stops
            // following download states here, not only on recycle.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) = cancelScope()
            })
        }

        /**
         * Sets views, so it runs on the main thread; it can be called again for the same holder,
         * and each call replaces the previous collector.
         */
        fun bind(
            offlinePlayerItem: OfflinePlayerItem,
            onItemClicked: (OfflinePlayerItem, Double) -> Unit,
            onMoreClicked: (OfflinePlayerItem) -> Unit
        ) {
            binding.apply {
                image.loadBitmap(offlinePlayerItem.albumArt?.image)
                title.text = offlinePlayerItem.title
                subtitle.text = offlinePlayerItem.subtitle
                moreButton.setOnSingleClickListener {
                    onMoreClicked(offlinePlayerItem)
                }

                // Reports the tap with 0.0 as the Double argument, whatever progress the row
                // shows.
                cardView.setOnClickListener { onItemClicked(offlinePlayerItem, 0.0) }

                // Follow the download progress of this item while it is bound
                cancelScope()
                scope.launch {
                    // collectLatest drops the handling of an older state when a newer one arrives,
                    // so only the latest state is drawn.
                    offlinePlayerItem.offlineContentHelper.downloadState.collectLatest { downloadState ->
                        when (downloadState) {
                            is Idle -> {
                                // Idle hides only the pie; applyItemState then sets the progress
                                // bar and status label from detailState.
                                pieProgress.isVisible = false
                                applyItemState(offlinePlayerItem)
                            }
                            is Downloading -> {
                                // The label gets the rounded value, for example 42.6 becomes 43,
                                // while the pie below gets the exact 42.6.
                                val percentage = downloadState.progress.roundToInt()
                                binding.statusLabel.text = binding.root.context
                                    .getString(R.string.downloading_with_percentage, percentage)

                                binding.pieProgress.isVisible = true
                                binding.pieProgress.setProgress(downloadState.progress)
                                // The playback bar is hidden during a download so that only the
                                // pie shows progress.
                                binding.progressBar.isVisible = false
                                // Tint and title colour follow the same rule as applyItemState:
                                // surface colour and accent title when detailState is IsPlaying,
                                // background colour otherwise.
                                val defaultColor = if (offlinePlayerItem.detailState is PlayerState.IsPlaying) {
                                    R.attr.colorSurface
                                } else {
                                    android.R.attr.colorBackground
                                }
                                binding.cardView.backgroundTintList = ColorStateList.valueOf(root.context.getColorFromAttribute(defaultColor))
                                if (offlinePlayerItem.detailState is PlayerState.IsPlaying) {
                                    applyTitleColor(isPlaying = true)
                                } else {
                                    applyTitleColor(isPlaying = false)
                                }
                            }
                            is Failed -> Logger.d("There was an error during downloading item")
                        }
                    }
                }
            }

        }

        /**
         * Maps the item's detailState to card tint, title colour, progress bar and status label;
         * it is called only when the download state is Idle.
         */
        private fun applyItemState(offlinePlayerItem: OfflinePlayerItem) {
            binding.apply {
                when (val offlineDetailState = offlinePlayerItem.detailState) {
                    is PlayerState.IsPlaying -> {
                        cardView.backgroundTintList = ColorStateList.valueOf(root.context.getColorFromAttribute(R.attr.colorSurface))
                        applyTitleColor(isPlaying = true)

                        progressBar.setTrackColor(root.context.getColorFromAttribute(R.attr.itemTrackColor))
                        // At position 0 or below, the bar's visibility and the label keep whatever
                        // an earlier bind set. For the label, duration 3600 and position 600 give
                        // "-" followed by 3000 passed through formatHoursMinutes.
                        if (offlineDetailState.position > 0) {
                            // ProgressBar max and progress take Int values, hence the conversions.
                            progressBar.max = offlineDetailState.duration.toInt()
                            progressBar.progress = offlineDetailState.position.toInt()
                            progressBar.isVisible = true
                            statusLabel.text = "-${(offlineDetailState.duration - offlineDetailState.position).formatHoursMinutes()}"
                        }
                    }

                    is PlayerState.IsPreviouslyPlayed -> {
                        cardView.backgroundTintList = ColorStateList.valueOf(root.context.getColorFromAttribute(android.R.attr.colorBackground))
                        applyTitleColor(isPlaying = false)
                        progressBar.isVisible = true
                        progressBar.max = offlineDetailState.duration.toInt()
                        // A previously played item uses savedPosition, not position, for both the
                        // bar and the remaining time.
                        progressBar.progress = offlineDetailState.savedPosition.toInt()
                        statusLabel.text = "-${(offlineDetailState.duration - offlineDetailState.savedPosition).formatHoursMinutes()}"
                    }

                    is PlayerState.Idle -> {
                        cardView.backgroundTintList = ColorStateList.valueOf(root.context.getColorFromAttribute(android.R.attr.colorBackground))
                        applyTitleColor(isPlaying = false)
                        progressBar.isVisible = false
                        // With no playback under way, the label shows the item's full duration
                        // rather than a remaining time.
                        statusLabel.text = offlinePlayerItem.duration.formatHoursMinutes()
                    }

                    is PlayerState.Completed -> {
                        cardView.backgroundTintList = ColorStateList.valueOf(root.context.getColorFromAttribute(android.R.attr.colorBackground))
                        applyTitleColor(isPlaying = false)
                        progressBar.isVisible = false
                        // A completed item shows a fixed string resource instead of a time.
                        statusLabel.setText(R.string.episode_is_played)
                    }

                    // With no detailState, nothing in the row changes, so it keeps what the last
                    // bind drew.
                    null -> Unit
                }
            }
        }

        /**
         * The accent colour marks the playing item's title, and colorOnPrimary marks every other
         * title; both the Downloading branch and applyItemState call this.
         */
        fun applyTitleColor(isPlaying: Boolean) {
            binding.title.setTextColor(
                if (isPlaying) {
                    binding.cardView.context.getColorFromAttribute(R.attr.colorAccent)
                } else {
                    binding.cardView.context.getColorFromAttribute(R.attr.colorOnPrimary)
                }
            )
        }

        /**
         * Called from bind before a new collector starts, on recycle and on detach from the
         * window.
         */
        fun cancelScope() {
            // This cancels the scope's children, keeping the scope usable. It stops any collector
            // still writing into this holder's views.
            scope.coroutineContext.cancelChildren()
        }
    }

}
