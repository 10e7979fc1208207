/*
 * Tracks the device's default network by folding each ConnectivityManager callback event into one
 * immutable snapshot held in a MutableStateFlow. Two derived StateFlows map that snapshot to
 * booleans: whether the network is usable, and whether it is usable over cellular. startListening
 * registers the callback and stopListening unregisters it. Because isListening is part of the
 * snapshot, both flows read false while stopped.
 */
package nl.obleria.npo.luister.data.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import service.NetworkConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Observe connectivity.
 */
class NetworkConnectionManagerImpl(
    context: Context,
    coroutineScope: CoroutineScope,
) : NetworkConnectionManager {

    /**
     * The non-null assertion makes construction throw if the service lookup returns null.
     */
    private val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
    private val networkCallback = ConnectivityCallback()
    private val state = MutableStateFlow(createInitialState())
    /**
     * The starting value is computed once from the initial snapshot, which is false. The mapping
     * runs only while something collects the flow.
     */
    private val connectedFlow = state
        .map { it.isUsable() }
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), state.value.isUsable())
    private val cellularFlow = state
        .map { it.isCellularUsable() }
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), state.value.isCellularUsable())

    private fun CurrentNetwork.isUsable(): Boolean {
        // Availability alone is not enough. For example, after onAvailable a Wi-Fi network that
        // has INTERNET but not yet VALIDATED still gives false.
        return isListening && isAvailable && !isBlocked && networkCapabilities.hasValidInternet()
    }

    /**
     * Null capabilities, seen before the first onCapabilitiesChanged or after a loss, count as no
     * internet. A transport outside the four listed also gives false.
     */
    private fun NetworkCapabilities?.hasValidInternet(): Boolean {
        return this != null &&
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN))
    }

    override fun startListening() {
        // Keeps the same callback from being registered twice.
        if (state.value.isListening) {
            return
        }
        state.update { it.copy(isListening = true) }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun stopListening() {
        if (!state.value.isListening) {
            return
        }
        // Clearing isListening turns both flows false at once, without waiting for any callback.
        // The other snapshot fields keep their last values.
        state.update { it.copy(isListening = false) }
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override val cellular: StateFlow<Boolean>
        get() = cellularFlow

    private fun CurrentNetwork.isCellularUsable(): Boolean {
        return isUsable() && networkCapabilities.hasCellularTransport()
    }

    private fun NetworkCapabilities?.hasCellularTransport(): Boolean {
        return this != null && hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    private fun createInitialState(): CurrentNetwork {
        return CurrentNetwork(
            isListening = false,
            networkCapabilities = null,
            isAvailable = false,
            isBlocked = false,
        )
    }

    /**
     * Only ConnectivityCallback and the listening methods replace this snapshot, always through
     * update with copy.
     */
    private data class CurrentNetwork(
        val isListening: Boolean,
        val networkCapabilities: NetworkCapabilities?,
        val isAvailable: Boolean,
        val isBlocked: Boolean,
    )

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // This does not make the network usable until capabilities have arrived.
            state.update { it.copy(isAvailable = true) }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            state.update { it.copy(isBlocked = blocked) }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            state.update { it.copy(networkCapabilities = networkCapabilities) }
        }

        override fun onLost(network: Network) {
            // Clears capabilities and availability together so that both checks fail. isBlocked
            // keeps its last value.
            state.update { it.copy(networkCapabilities = null, isAvailable = false) }
        }

        override fun onUnavailable() {
            state.update { it.copy(networkCapabilities = null, isAvailable = false) }
        }
    }
}
