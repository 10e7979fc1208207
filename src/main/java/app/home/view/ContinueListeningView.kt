/*
 * Shows a continue-listening episode list inside a FrameLayout. The binding inflates its layout
 * into this view, a caller supplies the adapter, and the requested span count is reduced to one or
 * two columns on the list's grid layout manager.
 */
package app.home.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ViewContinueListeningBinding
import nl.obleria.npo.luister.home.adapter.ContinueListeningAdapter

class ContinueListeningView(context: Context) : FrameLayout(context) {
    val binding: ViewContinueListeningBinding =
        ViewContinueListeningBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAdapter(adapter: ContinueListeningAdapter) {
        binding.rcvYourEpisodes.adapter = adapter
    }

    fun setSpanCount(spanCount: Int) {
        // Only a single column is kept as is; any other count becomes two columns.
        (binding.rcvYourEpisodes.layoutManager as GridLayoutManager).setSpanCount(
            when (spanCount != 1) {
                true -> 2
                false -> 1
            }
        )
    }
}
