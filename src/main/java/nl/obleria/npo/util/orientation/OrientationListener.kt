/*
 * Reports screen-orientation changes from the sensor angle. The callback fires only when the angle
 * falls into a different ScreenOrientation than the last one reported, so small tilts within one
 * range stay silent.
 */
package nl.obleria.npo.util.orientation

import android.content.Context
import android.view.OrientationEventListener

class OrientationListener(
  context: Context,
  private val callback: (ScreenOrientation) -> Unit
) : OrientationEventListener(context) {
  private var currentOrientation: ScreenOrientation? = null
  /**
   * Starting at -1 ensures the first known angle is always evaluated; an unknown reading is
   * ignored.
   */
  private var lastAngle = -1
  override fun onOrientationChanged(angle: Int) {
    if (angle != ORIENTATION_UNKNOWN && lastAngle != angle) {
      val newOrientation = ScreenOrientation.fromAngle(angle)
      if (currentOrientation != newOrientation) {
        callback(newOrientation)
        currentOrientation = newOrientation
      }
      lastAngle = angle
    }
  }
}
