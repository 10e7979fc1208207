package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose holders report clicks by position to onItemClickListener.
 */
abstract class ItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    var onItemClickListener: ((Int) -> Unit)? = null

    abstract fun getItem(position: Int): Any?
}
