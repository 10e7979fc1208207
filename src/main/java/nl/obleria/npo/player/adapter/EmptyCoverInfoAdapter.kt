/*
 * An adapter that reports zero items and returns null for any item or view requested.
 */
package nl.obleria.npo.player.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Empty Adapter
 */
class EmptyCoverInfoAdapter : BaseAdapter() {
    override fun getCount() = 0

    override fun getItem(i: Int) = null

    override fun getItemId(i: Int) = i.toLong()

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {
        return null
    }
}
