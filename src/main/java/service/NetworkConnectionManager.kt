package service

import kotlinx.coroutines.flow.StateFlow

/**
 * Watches the default network; cellular is true while a usable mobile-data network is the default.
 */
interface NetworkConnectionManager {
    val cellular: StateFlow<Boolean>

    fun startListening()

    fun stopListening()
}
