/*
 * Renders the download list as RecyclerView rows. Each bind wraps the download in a new
 * DownloadItemViewModel that feeds the row's data binding. It hooks a toast to that model's
 * failure stream and routes row and icon taps to the two callbacks passed in by the owner.
 * ItemDiffCallback diffs the list, and rows keep stable ids derived from the download item's id.
 */
package nl.obleria.npo.queue.downloadlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import nl.obleria.npo.databinding.ItemDownloadBinding
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.luister.R

class DownloadAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemSelected: (item: Download<DownloadItem>) -> Unit,
    private val downloadOverflow: (view: View, item: Download<DownloadItem>) -> Unit
) :
    ListAdapter<Download<DownloadItem>, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    init {
        // Stable ids need the getItemId override below; RecyclerView uses them to match rows
        // across updates and animations.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The hash of the item id, widened to Long, serves as the row id.
        return getItem(position).item.id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDownloadBinding.inflate(inflater, parent, false)
        return DownloadViewHolder(
            binding,
            lifecycleOwner,
            itemSelected,
            downloadOverflow
        )
    }

    /**
     * Only DownloadViewHolder is created in onCreateViewHolder, so the safe cast always succeeds
     * here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DownloadViewHolder)?.bind(getItem(position))
    }

    class DownloadViewHolder(
        val binding: ItemDownloadBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val itemSelected: (item: Download<DownloadItem>) -> Unit,
        private val downloadOverflow: (view: View, item: Download<DownloadItem>) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Download<DownloadItem>) {
            // Set before the model is attached so that LiveData-backed bindings in the row layout
            // follow the owner's lifecycle.
            binding.lifecycleOwner = lifecycleOwner
            // Drops the failure observer added for the previous item of this row.
            binding.item?.failedState?.removeObservers(lifecycleOwner)
            binding.item = DownloadItemViewModel(
                binding.root.context,
                item
            )

            // Shows one toast for each failed state this item emits, as long as the owner is at
            // least started.
            binding.item?.failedState?.observe(lifecycleOwner) {
                Toast.makeText(
                    binding.root.context,
                    R.string.download_failed_toast,
                    Toast.LENGTH_LONG
                ).show()
            }

            binding.root.setOnClickListener {
                itemSelected(item)
            }
            binding.imageView.setOnClickListener { view ->
                downloadOverflow(view, item)
            }

            // Applies the new bindings now rather than on the next frame, so a recycled row does
            // not briefly show the previous download.
            binding.executePendingBindings()
        }
    }

    companion object {
        class ItemDiffCallback : DiffUtil.ItemCallback<Download<DownloadItem>>() {
            override fun areItemsTheSame(
                oldItem: Download<DownloadItem>,
                newItem: Download<DownloadItem>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Download<DownloadItem>,
                newItem: Download<DownloadItem>
            ): Boolean {
                // Content counts as unchanged while the episode titles hash alike, so only a title
                // change rebinds a row that is already in the list.
                return oldItem.item.episodeTitle.hashCode() ==
                        newItem.item.episodeTitle.hashCode()
            }
        }
    }
}
