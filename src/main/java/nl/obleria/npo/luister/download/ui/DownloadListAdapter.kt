/*
 * Shows the download list in a RecyclerView, one row per Download, diffed and identified by item
 * id. Each row is a DownloadViewHolder whose bind creates a DownloadItemViewModel for the
 * data-bound layout. It also wires row taps to itemSelected and icon taps to downloadOverflow,
 * which receives the tapped view. The shared lifecycleOwner drives both the binding's LiveData
 * updates and the failure toast.
 */
package nl.obleria.npo.luister.download.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import nl.obleria.npo.databinding.ItemLuisterDownloadBinding
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.luister.R

class DownloadListAdapter constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val itemSelected: (Download<DownloadItem>) -> Unit,
    private val downloadOverflow: (View, Download<DownloadItem>) -> Unit
) : ListAdapter<Download<DownloadItem>, RecyclerView.ViewHolder>(DiffCallback()) {

    init {
        // Stable ids let RecyclerView keep a row's identity across list updates. getItemId derives
        // them by hashing item.id to a Long, the same id that DiffCallback.areItemsTheSame
        // compares.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).item.id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        return DownloadViewHolder(
            ItemLuisterDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            lifecycleOwner,
            itemSelected,
            downloadOverflow
        )
    }

    /**
     * The else branch does nothing, and onCreateViewHolder only ever builds DownloadViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is DownloadViewHolder -> holder.bind(getItem(position))
            else -> {
            }
        }

    class DownloadViewHolder(
        private val binding: ItemLuisterDownloadBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val itemSelected: (Download<DownloadItem>) -> Unit,
        private val downloadOverflow: (View, Download<DownloadItem>) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each call builds a new DownloadItemViewModel and observes its failedState, bound to the
         * adapter's lifecycleOwner; observers on the previous item's failedState are removed first.
         */
        fun bind(item: Download<DownloadItem>) {
            binding.lifecycleOwner = lifecycleOwner
            // A recycled holder still has the previous row's view model. Dropping its failedState
            // observers stops a failure of that old download from showing a toast on this row.
            binding.item?.failedState?.removeObservers(lifecycleOwner)
            binding.item = DownloadItemViewModel(binding.root.context, item)
            // LiveData delivers only while the owner is at least started, so a toast appears for
            // each failure emitted while the screen is visible.
            binding.item?.failedState?.observe(lifecycleOwner) {
                // this will show toast if the download failed
                Toast.makeText(
                    binding.root.context,
                    R.string.download_failed_toast,
                    Toast.LENGTH_LONG
                ).show()
            }

            // The listeners are set again on every bind, so they capture the current item and not
            // one from an earlier binding of this holder.
            binding.root.setOnClickListener {
                itemSelected(item)
            }

            binding.icon.setOnClickListener {
                downloadOverflow(it, item)
            }

            // Applies the new view model at once rather than on the next frame, so a rebound row
            // does not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    companion object {
        class DiffCallback : DiffUtil.ItemCallback<Download<DownloadItem>>() {
            /**
             * Rows are matched by item id, consistent with the stable ids.
             */
            override fun areItemsTheSame(
                oldItem: Download<DownloadItem>,
                newItem: Download<DownloadItem>
            ): Boolean =
                oldItem.item.id == newItem.item.id

            override fun areContentsTheSame(
                oldItem: Download<DownloadItem>,
                newItem: Download<DownloadItem>
            ): Boolean =
                oldItem == newItem
        }
    }
}
