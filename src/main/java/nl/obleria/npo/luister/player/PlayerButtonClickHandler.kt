/*
 * Wraps the fragment as a function value that forwards each clicked player button to
 * onPlayerButtonClicked unchanged.
 */
package nl.obleria.npo.luister.player

import nl.obleria.npo.luister.data.model.PlayerButton

internal class PlayerButtonClickHandler(
    private val fragment: PlayerControlSheetFragment,
) : (PlayerButton) -> Unit {

    override fun invoke(button: PlayerButton) = onButtonClick(button)

    private fun onButtonClick(button: PlayerButton) {
        fragment.onPlayerButtonClicked(button)
    }
}
