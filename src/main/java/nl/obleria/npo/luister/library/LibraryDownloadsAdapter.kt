/*
 * Shows downloaded episodes in a RecyclerView list, one row per OfflinePlayerItem, and keeps each
 * row's status text, pie and bar progress and highlight colours in step with the item's download
 * state flow and its detailState. Each ViewHolder owns a main-thread coroutine scope. Bind cancels
 * the earlier collector before it starts one for the new item, recycling or detaching from the
 * window cancels it, and attaching binds the row again. Rows are matched by identifier, and their
 * contents compare both equality and detailState. Clicks on the card and the more button go to the
 * two constructor callbacks.
 */
package nl.obleria.npo.luister.library

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.DownloadFailed
import app.model.Downloading
import app.model.Idle
import app.ui.binding.DownloadItemBinding
import extensions.getColorFromAttribute
import extensions.loadBitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.setOnSingleClickListener
import ui.support.formatHoursMinutes

class LibraryDownloadsAdapter(
    private val onItemClicked: (item: OfflinePlayerItem) -> Unit,
    private val onMoreClicked: (item: OfflinePlayerItem) -> Unit
) : ListAdapter<OfflinePlayerItem, LibraryDownloadsAdapter.ViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DownloadItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClicked, onMoreClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so any partial change leads to a full rebind, which also restarts
        // the download-state collector.
        onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stops the collector, so a recycled row no longer writes the old item's download state
        // into views that will show another item.
        holder.cancelScope()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The collector was cancelled when the row left the window (see the ViewHolder init), so
        // the row is bound again to restart it. NO_POSITION means the holder no longer maps to an
        // adapter item, and binding it would pass an invalid index to getItem.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, position)
        }
    }

    class ViewHolder(
        private val binding: DownloadItemBinding,
        private val onItemClicked: (item: OfflinePlayerItem) -> Unit,
        private val onMoreClicked: (item: OfflinePlayerItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The SupervisorJob stays active after its children are cancelled or fail, so cancelScope
         * can cancel them and bind can launch again. The Main dispatcher is needed because the
         * collector writes to views directly.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        init {
            // A row leaves the window when it scrolls away and when the screen's view goes, so the
            // collector stops with it; onViewAttachedToWindow binds it again.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) = cancelScope()
            })
        }

        fun bind(item: OfflinePlayerItem) {
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            item.albumArt?.image?.let { binding.image.loadBitmap(it) }
            // The lambdas capture this item, so each bind replaces the listeners with ones for the
            // new item.
            binding.cardView.setOnClickListener { onItemClicked(item) }
            binding.moreButton.setOnSingleClickListener { onMoreClicked(item) }

            // Cancelling before launching keeps at most one collector per holder. Without it, a
            // rebind from a payload update or a reattach would leave the previous collector
            // running as well.
            cancelScope()
            scope.launch {
                // collectLatest cancels the handling of a state that is still running when a newer
                // state arrives.
                item.offlineContentHelper.downloadState.collectLatest {
                    when (it) {
                        is Downloading -> {
                            // The value is rounded to the nearest whole number for the label, e.g.
                            // 42.6 shows as 43, while the pie gets the unrounded value.
                            binding.statusLabel.text = binding.root.context.getString(
                                R.string.downloading_with_percentage,
                                it.progress.roundToInt()
                            )
                            binding.pieProgress.visibility = View.VISIBLE
                            binding.pieProgress.setProgress(it.progress)
                            binding.progressBar.visibility = View.GONE
                            // While downloading, the card and title are never highlighted, even if
                            // the item is playing.
                            setCardHighlight(highlight = false)
                            setTitleHighlight(highlight = false)
                        }
                        is Idle -> {
                            binding.pieProgress.visibility = View.GONE
                            // Playback state is read from item.detailState as it was at bind time.
                            // A later detailState change reaches the row only through a rebind,
                            // which DiffCallback triggers.
                            updateProgress(item = item)
                        }
                        is DownloadFailed -> {
                            // A failed download is only logged, and the views keep what the last
                            // state put there.
                            AppLogger.debug("There was an error during downloading item")
                        }
                    }
                }
            }
        }

        fun setTitleHighlight(highlight: Boolean) {
            // The title uses the theme's accent colour when highlighted and colorOnPrimary
            // otherwise.
            val color = if (highlight) {
                binding.cardView.context.getColorFromAttribute(R.attr.colorAccent)
            } else {
                binding.cardView.context.getColorFromAttribute(R.attr.colorOnPrimary)
            }
            binding.title.setTextColor(color)
        }

        private fun setCardHighlight(highlight: Boolean) {
            // The card tint is cleared to transparent when it is not highlighted.
            val color = if (highlight) {
                binding.cardView.context.getColor(R.color.luister_blue_lighter)
            } else {
                binding.cardView.context.getColor(android.R.color.transparent)
            }
            binding.cardView.backgroundTintList = ColorStateList.valueOf(color)
        }

        private fun updateProgress(item: OfflinePlayerItem) {

            when (item.detailState) {
                is PlayerState2.Completed -> {
                    setCardHighlight(highlight = false)
                    setTitleHighlight(highlight = false)
                    binding.progressBar.visibility = View.GONE
                    binding.statusLabel.text = item.duration.formatHoursMinutes()
                }
                // The file is paused or queued
                is PlayerState2.IsPreviouslyPlayed -> {
                    setCardHighlight(highlight = false)
                    setTitleHighlight(highlight = false)
                    binding.progressBar.visibility = View.VISIBLE
                    // The bar max is the full duration and the progress is the saved position,
                    // both truncated by toInt. The label shows the remaining time with a "-"
                    // prefix, e.g. a duration of 3600 and a saved position of 600 leave 3000 to
                    // format.
                    binding.progressBar.max = (item.detailState as PlayerState2.IsPreviouslyPlayed).duration.toInt()
                    binding.progressBar.progress = (item.detailState as PlayerState2.IsPreviouslyPlayed).savedPosition.toInt()
                    binding.statusLabel.text = "-" + (
                        (item.detailState as PlayerState2.IsPreviouslyPlayed).duration
                            - (item.detailState as PlayerState2.IsPreviouslyPlayed).savedPosition
                    ).formatHoursMinutes()
                }
                is PlayerState2.Idle -> {
                    setCardHighlight(highlight = false)
                    setTitleHighlight(highlight = false)
                    binding.progressBar.visibility = View.GONE
                    // With no saved position, the row shows the played label and no bar.
                    binding.statusLabel.setText(R.string.episode_is_played)
                }
                // The file is currently playing
                is PlayerState2.IsPlaying -> {
                    setCardHighlight(highlight = true)
                    setTitleHighlight(highlight = true)

                    val progress = (item.detailState as PlayerState2.IsPlaying).position
                    // Only a positive position updates the bar and the label. At zero, they keep
                    // the values already on the row.
                    if (progress > 0) {
                        binding.progressBar.max = ((item.detailState as PlayerState2.IsPlaying).duration.toInt())
                        binding.progressBar.progress =
                            (item.detailState as PlayerState2.IsPlaying).position.toInt()
                        binding.progressBar.visibility = View.VISIBLE
                        binding.statusLabel.text =
                            "-" + ((item.detailState as PlayerState2.IsPlaying).duration - progress).formatHoursMinutes()
                    }
                }
                // A null detailState leaves the views as they are.
                null -> Unit
            }
        }

        // Stops collecting the download state of the previously bound item
        fun cancelScope() {
            // cancelChildren stops the launched collectors but not the SupervisorJob itself, so
            // the scope still accepts new launches.
            scope.coroutineContext.cancelChildren()
        }
    }

    companion object {
        class DiffCallback : DiffUtil.ItemCallback<OfflinePlayerItem>() {
            override fun areContentsTheSame(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem): Boolean {
                // detailState is compared on its own as well, so a change in it alone always
                // counts as a content change and rebinds the row.
                return (oldItem == newItem) && (oldItem.detailState == newItem.detailState)
            }

            override fun areItemsTheSame(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem): Boolean {
                // Rows are the same entry when their identifiers match, even if other fields
                // differ.
                return oldItem.identifier == newItem.identifier
            }
        }
    }
}
