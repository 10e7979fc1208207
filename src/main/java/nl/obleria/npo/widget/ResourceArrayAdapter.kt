package nl.obleria.npo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * An [ArrayAdapter] for [ResourceItem]s. Will clear any mapped text supplied from the items and instead set its text
 * based on [ResourceItem.resource]
 *
 * @param layoutResource Layout used for the item views; its root must be a [TextView].
 * @param dropDownLayoutResource Layout used for the drop-down views; its root must be a [TextView].
 */
class ResourceArrayAdapter<T : ResourceItem>(
    context: Context,
    private val layoutResource: Int,
    private val dropDownLayoutResource: Int,
    items: List<T>
) :
    ArrayAdapter<T>(context, layoutResource, items) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Shared by getView and getDropDownView; only the layout differs. A convertView is reused as
     * is, so its text is overwritten on every call.
     */
    private fun inflateItemView(position: Int, convertView: View?, parent: ViewGroup, resource: Int): View {
        // If the item view doesn't exist yet, inflate the provided layout resource
        val view = convertView ?: inflater.inflate(resource, parent, false)

        // Check if we have a text view as root. Otherwise, fail.
        if (view !is TextView) {
            // A non-TextView root, inflated or passed in as convertView, always ends here.
            throw IllegalStateException("You must provide a layout with only a TextView (hint: use one of the android built in layouts)")
        }
        // Set the text as the resource provided by the `ResourceItem`
        getItem(position)?.let {
            // The Int is taken as a string resource id, replacing any text ArrayAdapter would map
            // from the item. A null item leaves the current text untouched.
            view.setText(it.resource)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return inflateItemView(position, convertView, parent, layoutResource)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return inflateItemView(position, convertView, parent, dropDownLayoutResource)
    }
}
