/*
 * Turns each scroll gesture into one of four directions: the angle from the gesture's start point
 * to its current point is mapped to a direction and handed to an overridable hook, whose result
 * becomes the scroll's consumed flag.
 */
package nl.obleria.npo.util

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.atan2

open class ScrollDirectionListener : GestureDetector.SimpleOnGestureListener() {
    enum class Direction {
        UP, DOWN, LEFT, RIGHT;

        companion object {
            fun fromAngle(angle: Double): Direction {
                // Each range includes its start and excludes its end; angles from 135 up to 225
                // fall through to LEFT.
                return if (inRange(angle, 45f, 135f)) {
                    UP
                } else if (inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f)) {
                    RIGHT
                } else if (inRange(angle, 225f, 315f)) {
                    DOWN
                } else {
                    LEFT
                }
            }

            private fun inRange(angle: Double, init: Float, end: Float): Boolean {
                return angle >= init && angle < end
            }
        }
    }

    fun computeAngle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val dx = x2 - x1.toDouble()
        // Screen y grows downward, so the difference is flipped to make upward movement positive.
        val dy = y1 - y2.toDouble()
        val inRads = atan2(dy, dx) + Math.PI
        // The two added half-turns cancel modulo 360, leaving the atan2 angle in [0, 360); moving
        // straight up gives atan2 90 degrees, then 270, then 450 % 360 = 90, so UP.
        return ((inRads * 180 / Math.PI) + 180) % 360
    }

    fun directionBetween(x1: Float, y1: Float, x2: Float, y2: Float): Direction {
        val angle = computeAngle(x1, y1, x2, y2)
        return Direction.fromAngle(angle)
    }

    open fun onDirectionalScroll(direction: Direction, e1: MotionEvent, e2: MotionEvent): Boolean = false

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return onDirectionalScroll(directionBetween(e1.x, e1.y, e2.x, e2.y), e1, e2)
    }
}
