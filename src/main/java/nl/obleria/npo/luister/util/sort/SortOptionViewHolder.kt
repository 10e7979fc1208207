/*
 * Binds one SortOption into a list row, showing its title and icon. When enabled, the text and
 * icon are tinted with the theme's colorOnBackground.
 */
package nl.obleria.npo.luister.util.sort

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.R
import recycler.BaseViewHolder
import recycler.ItemAdapter

class SortOptionViewHolder(itemView: View, adapter: ItemAdapter) : BaseViewHolder(itemView, adapter) {

    companion object {

    }

    /**
     * Lazy lookups search the row's views once, on first access, and reuse the results for later
     * binds.
     */
    private val sortName by lazy { itemView.findViewById<TextView>(R.id.sortName) }
    private val sortImage by lazy { itemView.findViewById<ImageView>(R.id.sortImage) }

    fun bind(sortOption: SortOption, isEnabled: Boolean) {
        val context = itemView.rootView.context
        sortName.text = sortOption.title
        sortImage.setImageResource(sortOption.getDrawableRes())
        // When isEnabled is false nothing touches the colours, so the text and icon keep whatever
        // colours they currently have.
        if (isEnabled) {
            sortName.setTextColor(context.getColorFromAttribute(R.attr.colorOnBackground))
            sortImage.setColorFilter(context.getColorFromAttribute(R.attr.colorOnBackground))
        }
    }
}
