package app.home.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

/**
 * Snaps the home rows to the given gravity; while snapping is off, no view is picked to snap to.
 */
class HomeSnapHelper(gravity: Int) : GravitySnapHelper(gravity) {
    private var snapEnabled = false

    fun setSnapEnabled(enabled: Boolean) {
        snapEnabled = enabled
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        if (snapEnabled) super.findSnapView(layoutManager) else null
}
