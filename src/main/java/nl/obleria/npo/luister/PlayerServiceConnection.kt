/*
 * Wires the bound player service into the activity. On connect, the player and the service's
 * callbacks are handed over and mobile authorization is refreshed; on disconnect, each of these is
 * cleared.
 */
package nl.obleria.npo.luister

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import nl.obleria.npo.luister.player.PlayerService

class PlayerServiceConnection(private val activity: MainActivity) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        val binder = service as PlayerService.BackgroundBinder
        val player = binder.getPlayer()

        if (player != null) {
            activity.playerViewModel.attachPlayer(player)
        }

        activity.pendingAction = binder.getAuthorizeCallback()
        activity.mobileAuthorizedProvider = binder.getIsListenMobileUnauthorizedCallback()
        activity.updateMobileAuthorized()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.playerViewModel.attachPlayer(null)
        activity.pendingAction = null
        // Observers are removed before the provider is nulled, because afterwards its LiveData can
        // no longer be reached.
        activity.mobileAuthorizedProvider?.invoke()?.removeObservers(activity)
        activity.mobileAuthorizedProvider = null
    }
}
