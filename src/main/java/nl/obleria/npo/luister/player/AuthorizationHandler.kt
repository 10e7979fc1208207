/*
 * Works out whether online playback over cellular data should be blocked. It combines the cellular
 * state, a flag set by the player, the stored mobile-data setting and a temporary grant that lasts
 * one month. Both lateinit managers must be assigned and initialize called before
 * isListenMobileUnauthorized is first read, because the lazy chain, the polling coroutine and the
 * lifecycle owner depend on them. Values flow through nested switchMaps, so a change in any input
 * rebuilds the inner chain and recomputes the result.
 */
package nl.obleria.npo.luister.player

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import service.NetworkConnectionManager
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.data.service.DataStoreManager

class AuthorizationHandler(private val applicationContext: Context) {
    lateinit var dataStoreManager: DataStoreManager

    lateinit var networkConnectionManager: NetworkConnectionManager

    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var downloadedEpisodesPath: String

    /**
     * Loop condition for the polling coroutine. The switchMap rewrites it each time the cellular
     * state or player flag emits, and setting it false ends the running loop after its current
     * hour-long wait.
     */
    private var canListenMobileDataTemporarily = false
    private val temporaryAuthorization = MutableLiveData(false)
    private val mobileUnauthorized = MutableLiveData(false)
    val isListenMobileUnauthorized: LiveData<Boolean> by lazy {
        networkConnectionManager.cellular
            .asLiveData()
            .distinctUntilChanged()
            .switchMap { networkConnected ->
                mobileUnauthorized.switchMap { isPlayingOnline ->
                    // the temporary authorization is only polled while playing online on a connected network
                    canListenMobileDataTemporarily = if (networkConnected) isPlayingOnline else false
                    checkIfListenMobileAuthorizedTemporarily()
                    temporaryAuthorization.switchMap { canListenMobileDataTemporarily ->
                        dataStoreManager.canListenOverMobileData().asLiveData().map { canListenMobile ->
                            val isAuthorized = !networkConnected || (
                                    canListenMobile || canListenMobileDataTemporarily
                                    )

                            // Example: with cellular connected, the flag true, the stored setting
                            // false and no temporary grant, isAuthorized is false and this emits
                            // true. With cellular disconnected it always emits false.
                            isPlayingOnline && !isAuthorized
                        }
                    }
                }
            }
    }

    fun initialize(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        networkConnectionManager.startListening()
        downloadedEpisodesPath = applicationContext.getDir("downloaded_episodes", Context.MODE_PRIVATE).path
    }

    /**
     * postValue may be called from any thread. The stored timestamp starts the one-month window
     * that the polling loop checks.
     */
    fun grantTemporaryAuthorization() {
        temporaryAuthorization.postValue(true)
        dataStoreManager.setListenOverMobileDataTemporarilyLastAsked(
            LocalDateTime.now().format(Constants.PREFS_DATE_TIME)
        )
    }

    private fun checkIfListenMobileAuthorizedTemporarily() {
        lifecycleOwner.lifecycleScope.launch {
            while (canListenMobileDataTemporarily) {
                // A grant asked three weeks ago falls after this cutoff and counts; one asked five
                // weeks ago does not.
                val oneMonthAgo = LocalDateTime.now().minusMonths(1)
                try {
                    val lastRequested = dataStoreManager.canListenOverMobileDataTemporarilyLastAsked().first()
                    val canListenMobileTemporarily = LocalDateTime.parse(
                        lastRequested,
                        Constants.PREFS_DATE_TIME
                    ).isAfter(
                        oneMonthAgo
                    )

                    temporaryAuthorization.postValue(canListenMobileTemporarily)
                } catch (e: DateTimeParseException) {
                    // A stored timestamp that fails to parse counts as no temporary grant.
                    temporaryAuthorization.postValue(false)
                }

                // Re-checks once an hour (1000 × 60 × 60 = 3,600,000 ms), so an expired grant can
                // stay active for up to an hour.
                delay(1000 * 60 * 60)
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; passing true clears the flag and
     * passing false sets it.
     */
    fun setMobileAuthorized(authorized: Boolean) {
        mobileUnauthorized.value = !authorized
    }

    fun resetMobileAuthorization() {
        mobileUnauthorized.value = false
    }

    fun refreshNetworkState() {
        networkConnectionManager.stopListening()
    }
}
