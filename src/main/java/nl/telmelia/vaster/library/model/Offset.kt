package nl.telmelia.vaster.library.model

class Offset(val isPercent: Boolean, val offset: Long = -1, private val percent: Int = -1) {
    /**
     * The division happens first: base 1050 and percent 50 give 10 * 50 = 500.
     */
    fun getOffsetByPercentage(base: Long): Long = base / 100 * percent
}
