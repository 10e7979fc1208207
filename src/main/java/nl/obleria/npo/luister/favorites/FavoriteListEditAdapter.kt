/*
 * Shows favorites in edit mode as (item, selected) pairs, each row with a checkbox button and a
 * drag handle, and fills fields only for Podcast items. Selection state comes from outside: a row
 * tap passes the current position and the inverse of the bound flag to onItemSelected, and the
 * icon and its spoken description follow only the flag in the pair. Pressing the drag button calls
 * dragHandler with true, and releasing or cancelling calls it with false.
 */
package nl.obleria.npo.luister.favorites

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteItem
import app.ui.binding.FavoriteEditBinding
import extensions.loadImage
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast

class FavoriteListEditAdapter(private val dragHandler: (ViewHolder, Boolean) -> Unit, private val onItemSelected: (Int, Boolean) -> Unit) : ListAdapter<Pair<FavoriteItem, Boolean>, FavoriteListEditAdapter.ViewHolder>(
    FavoriteDiffCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FavoriteEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, dragHandler)
    }

    class ViewHolder(private val binding: FavoriteEditBinding,
                     private val dragHandler: (ViewHolder, Boolean) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(value: Pair<FavoriteItem, Boolean>, onItemSelected: (Int, Boolean) -> Unit) {
            val (item, selected) = value

            // These stay null when the item is not a Podcast, so the text views are cleared for
            // such items.
            var imageUrl: String? = null
            var title: String? = null
            var subtitle: String? = null
            var itemType: String? = null

            when (item) {
                is Podcast -> {
                    imageUrl = item.imageURL
                    title = item.name
                    subtitle = item.coreBroadcasters?.map { broadcaster -> broadcaster.name }.formatNames()
                    itemType = FavoriteItemType.PODCAST.title
                }
            }

            binding.image.loadImage(imageUrl)
            binding.typeText.text = itemType
            binding.titleText.text = title
            binding.subtitleText.text = subtitle
            binding.subtitleText.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            // The content description changes along with the icon, so accessibility services
            // announce the same selected state that is shown.
            binding.checkedButton.apply {
                if (selected) {
                    setIconResource(R.drawable.ic_rb_checked)
                    contentDescription = context.getString(R.string.item_selected)
                } else {
                    setIconResource(R.drawable.ic_rb_unchecked)
                    contentDescription = context.getString(R.string.item_select)
                }
            }
            // The position is read when the tap happens and can be RecyclerView.NO_POSITION (-1)
            // while a row is being removed.
            binding.root.setOnClickListener { onItemSelected.invoke(bindingAdapterPosition, !selected) }
            // Dragging starts on touch down and stops on release or cancel
            binding.dragButton.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragHandler.invoke(this, true)
                        true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragHandler.invoke(this, false)
                        true
                    }
                    else -> {
                        // Moves and other actions are not consumed and go on to the view's own
                        // touch handling.
                        false
                    }
                }
            }
        }

        /**
         * For example ["A", "", null] gives "A, -, ", and a null list gives "", which hides the
         * subtitle.
         */
        private fun List<String?>?.formatNames(): String? {
            return this?.joinToString(", ") { it?.ifEmpty { "-" }.orEmpty() }.orEmpty()
        }
    }
}
