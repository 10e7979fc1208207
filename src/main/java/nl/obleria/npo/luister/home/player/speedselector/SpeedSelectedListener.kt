/*
 * Callback with the adapter position the speed scroller settled on.
 */
package nl.obleria.npo.luister.home.player.speedselector

interface SpeedSelectedListener {
    fun onSpeedSelected(position: Int)
}
