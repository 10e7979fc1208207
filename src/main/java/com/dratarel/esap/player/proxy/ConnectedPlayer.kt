package com.dratarel.esap.player.proxy

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder
import android.os.Process.myPid
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.PlayerService
import com.dratarel.esap.player.playback.PlaybackProvider

/**
 * `ConnectedPlayer` is a subclass of `ProxyPlayer` that is used to connect a player to a service. It
 * is used to connect a player to a `PlayerService`.
 *
 * The most important constructor arguments are the `identifier` and the `adapterFactory`. The
 * `identifier` is used to identify the player in the service. The `adapterFactory` is handed to the
 * service when it gets or creates the player.
 *
 * The observer that binds and unbinds the player to the service is added to the `lifecycle` argument,
 * or to the process lifecycle when it is null.
 *
 * The `listener` argument is called with this player and whether the service created a new player
 * once the service is connected.
 *
 * The `ConnectedPlayer` will bind to the service when the `lifecycle` is resumed and unbind when the
 * `lifecycle` is paused. From Android 26 on, it only binds on resume while the application is in the
 * foreground. It is destroyed when the `lifecycle` is destroyed.
 */
class ConnectedPlayer(
    val identifier: String,
    context: Context,
    val adapterFactory: PlaybackProvider,
    lifecycle: Lifecycle?,
    val listener: ((player: PlayerController, initializedNew: Boolean) -> Unit)?
) : ProxyPlayer() {
    private val appContext = context.applicationContext
    private var service: PlayerService? = null
    private var bound = false
    private val serviceConnection = object : ServiceConnection {

        // The binder is cast to PlayerService.LocalBinder, so this connection only works with the
        // in-process binder; any other binder type throws ClassCastException.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as PlayerService.LocalBinder
            this@ConnectedPlayer.service = binder.service
            // The same identifier hands back the service's existing player, so a later bind
            // reattaches to it; initializedNew tells the listener whether it was created just now.
            val (player, initializedNew) = binder.service.getOrCreatePlayer(identifier, adapterFactory)
            setPlayer(player)
            listener?.invoke(this@ConnectedPlayer, initializedNew)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            onDisconnected(name)
        }

        // After the binding dies, the service is started and bound again, so the player is
        // restored through onServiceConnected.
        override fun onBindingDied(name: ComponentName) {
            onDisconnected(name)
            // reconnect
            startAndBind()
        }

        // Shared by disconnect and binding death. Clearing bound makes unbindFromService and
        // destroy skip a second unbind of this connection.
        private fun onDisconnected(name: ComponentName) {
            setPlayer(null)
            appContext.unbindService(this)
            bound = false
            this@ConnectedPlayer.service = null
        }
    }

    /**
     * startService comes first, so the service stays started after unbinding. bound records
     * whether bindService succeeded, because unbinding a connection that was never bound throws.
     */
    private fun startAndBind() {
        val intent = Intent(appContext, PlayerService::class.java)
        appContext.startService(intent)
        bound = appContext.bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    private fun unbindFromService() {
        setPlayer(null)
        // bound is checked alone, since service is only set in onServiceConnected. bound is false
        // when bindService failed or the connection was already unbound.
        if (bound) {
            appContext.unbindService(serviceConnection)
            bound = false
        }
    }

    /**
     * The current player is stopped and detached before the service removes it by identifier and
     * the connection is unbound.
     */
    override fun destroy() {
        val playerToStop = player
        if (playerToStop != null) {
            playerToStop.stop()
        }
        setPlayer(null)
        // Without a connected service, nothing is removed or unbound.
        service?.apply {
            removePlayer(identifier)
            if (bound) {
                appContext.unbindService(serviceConnection)
                bound = false
            }
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            destroy()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // From Android O, starting a service while the app is in the background throws
            // IllegalStateException, so startAndBind is only called in the foreground.
            if (SDK_INT < Build.VERSION_CODES.O) {
                startAndBind()
            } else {
                val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // runningAppProcesses may be null. processInfo is then null and nothing is bound.
                val processInfo = activityManager.runningAppProcesses?.first { it.pid == myPid() }
                // Only bind when the ActivityManager determines the application is in the foreground
                if (processInfo != null && processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    startAndBind()
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            unbindFromService()
        }
    }

    init {
        // Without a lifecycle, binding follows the whole process moving between foreground and
        // background.
        val actualLifecycle = lifecycle ?: ProcessLifecycleOwner.get().lifecycle
        actualLifecycle.addObserver(lifecycleObserver)
    }
}
