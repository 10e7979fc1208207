package nl.obleria.npo.util.binding

/**
 * Told which spinner entry was chosen: its position and the item at that position.
 */
interface SpinnerSelectionCallback {
    fun onItemChosen(event: Int, value: Any?)
}
