/*
 * Maps a sensor angle to a coarse orientation. Angles in the gaps between ranges, and from 301 to
 * 359, fall back to PORTRAIT; for example 55 gives PORTRAIT and 90 gives LANDSCAPE_NORMAL.
 */
package nl.obleria.npo.util.orientation

enum class ScreenOrientation {
    PORTRAIT, LANDSCAPE_NORMAL, PORTRAIT_INVERTED, LANDSCAPE_INVERTED;

    companion object {
        fun fromAngle(angle: Int): ScreenOrientation {
            return when {
                angle in 0..50 -> PORTRAIT
                angle in 60..120 -> LANDSCAPE_NORMAL
                angle in 150..210 -> PORTRAIT_INVERTED
                angle in 240..300 -> LANDSCAPE_INVERTED
                else -> PORTRAIT
            }
        }
    }
}
