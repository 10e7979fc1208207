/*
 * One thumbnail's time range in milliseconds and its region rectangle.
 */
package scrub.thumbnail

data class ThumbnailInfo(val timeStart: Long, val timeEnd: Long,
                         val x: Int, val y: Int,
                         val width: Int, val height: Int)
