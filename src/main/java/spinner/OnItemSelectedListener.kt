/*
 * Selection callback: onItemSelected gets the chosen position, onNothingSelected reports no
 * choice.
 */
package spinner

interface OnItemSelectedListener {
    fun onItemSelected(position: Int)

    fun onNothingSelected()
}
