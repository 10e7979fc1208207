/*
 * Flow collector that, for every emitted login UI state, passes only its logged-in flag to the
 * fragment's getPAIRelevantButtons and suspends until that call returns.
 */
package nl.obleria.npo.luister.player

import kotlinx.coroutines.flow.FlowCollector
import login.LoginRegisterUiState

internal class PlayerButtonCollector(
    private val fragment: PlayerControlSheetFragment,
) : FlowCollector<LoginRegisterUiState> {

    override suspend fun emit(value: LoginRegisterUiState) {
        emitButtons(value)
    }

    private suspend fun emitButtons(state: LoginRegisterUiState) {
        fragment.getPAIRelevantButtons(state.isLoggedIn)
    }
}
