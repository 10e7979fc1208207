/*
 * Holds one header row of the played-tracks list and puts the given text, which may be null, into
 * its single text view.
 */
package ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayedTrackHeaderBinding

class HeaderViewHolder(private val binding: PlayedTrackHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindText(text: String?) {
        binding.headerText.text = text
    }
}
