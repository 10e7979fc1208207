/*
 * Suspends while collecting login UI state, passing each state to a PlayerButtonCollector.
 */
package nl.obleria.npo.luister.player

internal suspend inline fun PlayerControlSheetFragment.observePlayerButtons() =
    getLoginViewModel().uiState().collect(PlayerButtonCollector(this))
