/*
 * Toggles View visibility; hide uses INVISIBLE, so a hidden view still keeps its layout space.
 */
package nl.prinerio.player

import android.view.View

/**
 * Hides the view again.
 */
fun hide(view: View) {
    makeInvisible(view)
}

fun show(view: View) {
    makeVisible(view)
}

private fun makeInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

private fun makeVisible(view: View) {
    view.visibility = View.VISIBLE
}
