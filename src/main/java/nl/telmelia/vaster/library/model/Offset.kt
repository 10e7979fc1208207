/*
 * An offset stored either as a raw value or as a percentage.
 */
package nl.telmelia.vaster.library.model

class Offset(val isPercent: Boolean, hhmmss: Long = -1, percentInt: Int = -1) {
    val offset: Long = hhmmss
    private val percent: Int = percentInt

    /**
     * Divides before multiplying, so base 250 at 50 percent gives 2 * 50 = 100.
     */
    fun getOffsetByPercentage(base: Long): Long = base / 100 * percent
}
