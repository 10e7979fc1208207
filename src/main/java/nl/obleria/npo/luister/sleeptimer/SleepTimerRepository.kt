/*
 * Keeps the sleep timer's end time in memory and passes start and cancel requests on to the player
 * service. Starting or cancelling posts the new state to sleepActiveState, updates the stored end
 * time and binds to PlayerService. The request is forwarded once the service connects. Remaining
 * time and the active check are both computed from the stored end time against the configured
 * clock.
 */
package nl.obleria.npo.luister.sleeptimer

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import config.ConfigProvider
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.player.PlayerService
import extensions.createServiceConnection

class SleepTimerRepository(
    private val context: Context,
    private val dataStoreManager: DataStoreManager
) {
    /**
     * Null when no timer is set. After expiry it stays set, and the getters below treat a past
     * value as inactive.
     */
    private var sleepEndTime: Long? = null
    private var sleepDuration: Long? = null

    val sleepActiveState = MutableLiveData<Boolean>(false)

    private fun computeEndTime(duration: Long) {
        // Uses the configured clock, the same one the getters read.
        val result = ConfigProvider.getConfig().currentTimeMillis() + duration
        sleepEndTime = result
    }

    fun cancelSleepTimer() {
        // postValue delivers on the main thread later, so observers may see the change after this
        // method returns.
        sleepActiveState.postValue(false)
        sleepEndTime = null
        sleepDuration = null
        val connection = context.createServiceConnection { service ->
            service.cancelSleepTimer()
        }
        val intent = Intent(context, PlayerService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun getRemainingMillis(): Long {
        val sleepEndTime = sleepEndTime ?: return 0L
        val now = ConfigProvider.getConfig().currentTimeMillis()

        // Clamps to zero once the end time has passed: for example, an end of 1,000,000 and now of
        // 940,000 give 60,000 ms.
        return if (sleepEndTime > now) {
            sleepEndTime - now
        } else {
            0L
        }
    }

    fun isSleepTimerActive(): Boolean {
        val now = ConfigProvider.getConfig().currentTimeMillis()
        return sleepEndTime != null && sleepEndTime!! > now
    }

    /**
     * Set the active state to true and request the player service to start the sleep timer.
     */
    fun setSleepTimer(duration: Long) {
        sleepActiveState.postValue(true)
        sleepDuration = duration

        computeEndTime(duration)

        val connection = context.createServiceConnection { service -> service.setSleepTimer(duration) }
        val intent = Intent(context, PlayerService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. The callback passes the
        // duration, not the end time.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)

    }

    fun setSleepActive(active: Boolean) {
        // Only updates the observable state. The stored end time is left as it is, so
        // isSleepTimerActive can disagree with this value.
        sleepActiveState.postValue(active)
    }
}
