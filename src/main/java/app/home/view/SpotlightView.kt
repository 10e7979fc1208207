/*
 * Fills the spotlight carousel by attaching a start-gravity snap helper and the adapter, then
 * submitting podcasts and episodes together as one list.
 */
package app.home.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.home.adapter.SpotlightAdapter
import app.ui.binding.SpotlightedViewBinding

class SpotlightView(context: Context) : FrameLayout(context) {
    val binding: SpotlightedViewBinding =
        SpotlightedViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindSpotlight(spotlightedAdapter: SpotlightAdapter, podcasts: List<Any?>, episodes: List<Any?>) {
        val snapHelper = HomeSnapHelper(Gravity.START)
        snapHelper.setSnapEnabled(true)
        snapHelper.attachToRecyclerView(binding.rcvSpotlighted)

        binding.rcvSpotlighted.adapter = spotlightedAdapter
        // Podcasts come before episodes, and nulls are dropped. For example, [p1, null] plus [e1]
        // gives [p1, e1].
        spotlightedAdapter.submitList((podcasts + episodes).filterNotNull())
    }
}
