/*
 * Shows a reorderable queue in a RecyclerView, built from pairs whose first part is a
 * QueueItemHeader or a MediaInfo and whose Boolean says whether that row shows a drag handle. The
 * adapter maps headers to view type 1 and media rows to type 2, creates the matching holder and
 * binds it. Holders report drag start and end through dragHandler, and taps through
 * onClickListener or onItemSelected. QueueDiffCallback compares rows, and its "positionChanged"
 * payload lets a row update only its drag handle. Selection mode is copied into each holder when
 * the holder is created.
 */
package nl.obleria.npo.luister.queue

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemQueueBinding
import app.ui.binding.ItemQueueHeaderBinding
import extensions.getColorFromAttribute
import extensions.loadImage
import extensions.setImageWithTransition
import logging.AppLogger
import app.model.MediaInfo
import app.model.QueueItemHeader
import app.model.Titled
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Broadcaster

/**
 * Adapter to show the queue, made of header rows and queued MediaInfo items.
 */
class QueueAdapter(
    private val dragHandler: (QueuedItemViewHolder, Boolean) -> Unit,
    private val onClickListener: (MediaInfo) -> Unit,
    private val onItemSelected: (MediaInfo) -> Unit,
) : ListAdapter<Pair<Titled, Boolean>, RecyclerView.ViewHolder>(QueueDiffCallback()) {
    /**
     * Read only in onCreateViewHolder, which copies it into each new QueuedItemViewHolder.
     */
    private var selectionMode: Boolean = false

    /**
     * Type 1 marks a header row and type 2 a media row; onCreateViewHolder relies on these two
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).first is QueueItemHeader) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item != null) {
            // The row kind comes from the data, and the holder type is checked again; a mismatch
            // is only logged, so the holder keeps its earlier content.
            when (val titled = item.first) {
                is QueueItemHeader -> if (holder is HeaderViewHolder) {
                    holder.bind(titled)
                } else {
                    AppLogger.d("Header does not match viewholder - unexpected holder type ${holder.javaClass}")
                }
                else -> if (holder is QueuedItemViewHolder) {
                    // Any Titled that is not a QueueItemHeader is cast to MediaInfo here, so the
                    // list may hold only those two kinds.
                    holder.bind(titled as MediaInfo, item.second)
                } else {
                    AppLogger.d("Item does not match viewholder - unexpected holder type ${holder.javaClass}")
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full bind through the two-argument overload.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            // If we're only updating the drag/reorder handle, rather than performing a full rebind, payloads will contain this string.
            if(payloads[0] as? String == "positionChanged" && holder is QueuedItemViewHolder){
                holder.updateDragHandle(item.second)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than 2 yields a header holder.
        return if (viewType == 2) {
            val binding = ItemQueueBinding.inflate(layoutInflater, parent, false)
            QueuedItemViewHolder(
                binding,
                dragHandler,
                onClickListener,
                onItemSelected,
                selectionMode
            )
        } else {
            val headerBinding = ItemQueueHeaderBinding.inflate(layoutInflater, parent, false)
            HeaderViewHolder(headerBinding)
        }
    }

    // Only applies to view holders created after the change.
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }

    /**
     * Binds one queued MediaInfo row; in selection mode the check mark's state lives only in the
     * view's isSelected flag.
     */
    class QueuedItemViewHolder(
        private val binding: ItemQueueBinding,
        private val dragHandler: (QueuedItemViewHolder, Boolean) -> Unit,
        private val onClickListener: (MediaInfo) -> Unit,
        private val onItemSelected: (MediaInfo) -> Unit,
        private val selectionMode: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MediaInfo, showDragHandler: Boolean) {
            binding.dragButton.visibility = if (showDragHandler) View.VISIBLE else View.GONE
            // ACTION_DOWN starts a drag and ACTION_UP or ACTION_CANCEL ends it, and returning true
            // consumes those events; other actions, such as ACTION_MOVE, return false and are not
            // consumed here.
            binding.dragButton.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN ->
                        dragHandler.invoke(this, true)

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                        ->
                        dragHandler.invoke(this, false)
                    else -> return@setOnTouchListener false
                }
                true
            }

            binding.titleText.text = item.title
            binding.subtitleText.text = item.subtitle
            // Empty when there are no chapters; otherwise the Broadcaster chapter names are
            // joined, so broadcasters "A" and "B" give "  •  A / B", while chapters with no
            // Broadcaster give only the "  •  " prefix.
            binding.broadcasterText.text =
                if (item.chapters.isNullOrEmpty()) {
                    ""
                } else {
                    item.chapters?.filterIsInstance<Broadcaster>()?.map { broadcaster -> broadcaster.name }
                        ?.joinToString(" / ", "  •  ")
                }

            // An in-memory artwork bitmap is shown with a transition; without one, the image is
            // loaded from item.url.
            val artwork = item.artwork?.let { BitmapDrawable(binding.root.context.resources, it) }

            if (artwork != null) {
                binding.image.setImageWithTransition(artwork)
            } else {
                binding.image.loadImage(item.url)
            }

            // The check mark appears only in selection mode, and only on rows that also show the
            // drag handle. A recycled holder starts unselected, not with its earlier row's state.
            binding.checkedButton.visibility =
                if (selectionMode && showDragHandler) View.VISIBLE else View.GONE
            binding.topLayout.isSelected = false
            binding.checkedButton.setImageResource(R.drawable.ic_rb_unchecked)

            // Every bind resets the background to the color of the theme attribute
            // colorTransparent.
            binding.topLayout.setBackgroundColor(
                binding.topLayout.context.getColorFromAttribute(
                    R.attr.colorTransparent
                )
            )
            if (showDragHandler) {
                // Rows without a drag handle get no click listener; a recycled holder drops the
                // one it had for its earlier row below.
                binding.topLayout.setOnClickListener {
                    // Each tap in selection mode flips isSelected, switches the icon to match and
                    // calls onItemSelected whether the row was selected or deselected, so the
                    // caller must track the toggle itself.
                    if (selectionMode) {
                        binding.topLayout.isSelected = !binding.topLayout.isSelected
                        binding.checkedButton.setImageResource(
                            if (binding.topLayout.isSelected) {
                                R.drawable.ic_rb_checked
                            } else {
                                R.drawable.ic_rb_unchecked
                            }
                        )
                        onItemSelected(item)
                    } else {
                        onClickListener(item)
                    }
                }
            } else {
                binding.topLayout.setOnClickListener(null)
            }
        }

        /**
         * Used by the payload path to change only the handle's visibility; text, image and
         * listeners stay as the last full bind left them.
         */
        fun updateDragHandle(showDragHandler: Boolean) {
            binding.dragButton.visibility = if (showDragHandler) View.VISIBLE else View.GONE
        }

        /**
         * Gives code in the same module access to this row's views.
         */
        internal fun getBinding(): ItemQueueBinding {
            return binding
        }
    }

    /**
     * Viewholder for header rows.
     */
    class HeaderViewHolder(private val binding: ItemQueueHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(queueItemHeader: QueueItemHeader) {
            binding.textView.text = queueItemHeader.title
        }
    }

    companion object {
        /**
         * Allows the recyclerview to determine what's changed and efficiently animate list changes.
         */
        class QueueDiffCallback : DiffUtil.ItemCallback<Pair<Titled, Boolean>>() {
            override fun areItemsTheSame(
                oldItem: Pair<Titled, Boolean>,
                newItem: Pair<Titled, Boolean>,
            ): Boolean {
                // Pair equality compares both the Titled, by its own equals, and the drag-handle
                // flag.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Pair<Titled, Boolean>,
                newItem: Pair<Titled, Boolean>,
            ): Boolean {
                if (oldItem::class.java != newItem::class.java) {
                    return false
                }

                // Header pairs, and pairs where only one side is a MediaInfo, are compared by
                // title; two MediaInfo pairs with the same position.id count as unchanged even if
                // their title or artwork differs.
                return if (oldItem.first !is MediaInfo || newItem.first !is MediaInfo) {
                    // For headers, the titles are compared.
                    oldItem.first.title == newItem.first.title
                } else {
                    // For queued items, only the ids are compared.
                    (oldItem.first as MediaInfo).position.id == (newItem.first as MediaInfo).position.id
                }
            }

            override fun getChangePayload(
                oldItem: Pair<Titled, Boolean>,
                newItem: Pair<Titled, Boolean>,
            ): Any? {
                // Returns the string the three-argument onBindViewHolder looks for only when the
                // drag-handle flag differs, and null otherwise.
                return if (oldItem.second == newItem.second) {
                    null
                } else {
                    "positionChanged"
                }
            }
        }
    }
}
