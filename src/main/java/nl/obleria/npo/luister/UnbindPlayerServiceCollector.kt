/*
 * Reacts to timer events for shutting down the player service. Only when the event asks to unbind
 * the player service and the activity is still bound does it bind once more to reach the service.
 * Once connected, it releases the service, unbinds the activity's stored connection, stops the
 * service and marks the activity unbound. Other events, or an activity that is already unbound,
 * are ignored.
 */
package nl.obleria.npo.luister

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import nl.obleria.npo.luister.player.PlayerService
import nl.obleria.npo.luister.timer.TimerRepository
import extensions.createServiceConnection
import timber.log.Timber

class UnbindPlayerServiceCollector(private val activity: MainActivity) : FlowCollector<TimerRepository.TimerEvent> {
    override suspend fun emit(value: TimerRepository.TimerEvent) {
        if (value == TimerRepository.TimerEvent.UNBIND_PLAYER_SERVICE && activity.serviceBound) {
            try {
                // Bind once more to reach the service, then shut it down
                val connection = activity.createServiceConnection { service ->
                    service.release2()
                    activity.unbindService(activity.serviceConnection)
                    service.stopSelf()
                    // The serviceBound flag flips only inside this callback, after the service has
                    // been stopped.
                    activity.serviceBound = false
                }
                val intent = Intent(activity, PlayerService::class.java)
                activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            } catch (e: IllegalArgumentException) {
                Timber.e("Unbinding service failed: $e")
            }
        }
    }
}
