/*
 * A list adapter over a fixed array of cover info screens that inflates a fresh data-bound image
 * view for each position and sets its image URL. GeniusPagerAdapter builds one per queue item and
 * checks isEmpty to swap in a placeholder screen.
 */
package nl.obleria.npo.player.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.databinding.ItemGeniusImageItemBinding

class CoverInfoAdapter(private var screens: Array<CoverInfoScreen>) :
    BaseAdapter() {
    override fun getItem(i: Int): CoverInfoScreen {
        return screens[i]
    }

    override fun getItemId(i: Int) = i.toLong()

    override fun getCount() = screens.size

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so no view is recycled, hence the ViewHolder lint suppression.
        val binding = ItemGeniusImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Out-of-range positions bind a null URL instead of throwing.
        if (position < 0 || count <= position) {
            binding.setImageUrl(null)
        } else {
            binding.setImageUrl(getItem(position).url)
        }
        // Applies the binding now so the returned view already carries the URL.
        binding.executePendingBindings()

        return binding.root
    }
}
