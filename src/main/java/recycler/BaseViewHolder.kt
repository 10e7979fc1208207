/*
 * Makes a tap on a row call the adapter's onItemClickListener, read at tap time, with the row's
 * adapter position, which is -1 while the row is being removed.
 */
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View, adapter: ItemAdapter) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener { adapter.onItemClickListener?.invoke(bindingAdapterPosition) }
    }
}
