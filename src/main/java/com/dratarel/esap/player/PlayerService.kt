/*
 * Runs a lifecycle-aware service that keeps one playback player per string identifier, applies
 * options built by a factory class named in the app's manifest metadata, and updates a media
 * notification. On create it starts watching the shared foreground-and-background player for items
 * that reach their end, then applies notification, keep-alive and storage options.
 * getOrCreatePlayer re-reads the options for its identifier first, which may create cast or
 * secondary playback controllers, and their presence decides whether the new player is wrapped in
 * ObservablePlayer. Players are destroyed on removal or service destruction, and subscriptions are
 * disposed on destruction.
 */
package com.dratarel.esap.player

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dratarel.esap.core.binding.toLiveData
import com.dratarel.esap.player.metadata.TrackMetadata
import com.dratarel.esap.player.playback.PlaybackProvider
import com.dratarel.esap.player.cast.CastSessionController
import com.dratarel.esap.player.queue.QueueStateStorage
import com.dratarel.esap.player.proxy.ObservablePlayer
import com.dratarel.esap.sonos.PlaybackBinder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.gojuno.koptional.None

class PlayerService : LifecycleService() {

    companion object

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val binder by lazy { LocalBinder(this) }
    /**
     * Holds at most one player per identifier; entries leave only through removePlayer or
     * releasePlayers, both of which destroy the player.
     */
    private val players: MutableMap<String, PlayerType> = mutableMapOf()

    /**
     * Set by applyOptions or configurePlayers; getOrCreatePlayer reads it, so one of them must
     * have run for the metadata-named factory before a player is requested.
     */
    private lateinit var queueStorageOption: PlayerOptions.StorageOptions

    private var castSessionController: CastSessionController? = null
    private var secondaryPlayer: PlaybackBinder? = null

    /**
     * Stays true unless options say otherwise; onTaskRemoved stops the service only when this is
     * false.
     */
    private var keepAlive: Boolean = true

    private var notification: PlayerNotification? = null
    private var artDisposable: Disposable? = null

    init {
        // The lambda reports whether playback is on a remote target: a connected cast session or a
        // secondary binder with an active device.
        PlayerReceiver(this, { castSessionController?.isConnected == true || secondaryPlayer?.hasActiveDevice() == true })
    }

    /**
     * Wraps the player in ObservablePlayer whenever either remote controller exists;
     * getOrCreatePlayer configures those controllers just before calling this.
     */
    private fun createPlayer(adapter: PlaybackProvider, playerQueueStorage: QueueStateStorage): PlayerType =
        Player(adapter.playback, queueStorage = playerQueueStorage).let {
            if (castSessionController != null || secondaryPlayer != null) {
                ObservablePlayer(it)
            } else {
                it
            }
        }

    private fun releasePlayers() {
        // Removing through the iterator lets each entry be dropped during the loop without a
        // ConcurrentModificationException; each player is destroyed before its entry is removed.
        with(players.iterator()) {
            forEach {
                it.value.destroy()
                remove()
            }
        }
    }

    private fun loadBitmap(url: String?, callback: (Bitmap?) -> Unit) {
        // A blank URL calls the callback without a bitmap, so items without art still update the
        // notification.
        if (url.isNullOrBlank()) {
            callback(null)
            return
        }
        // Loads through the application context and scales the art to 128 by 128 pixels before
        // handing it to the callback.
        Glide.with(this@PlayerService.applicationContext).asBitmap().load(url)
            .apply(RequestOptions().override(128, 128))
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    callback(resource)
                }

        	    // Calls back with null so the notification still updates, just without art.
        	    override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(null)
                    Timber.e("Loading of album art failed")
                }

                // Nothing to release here; the bitmap was already passed to the callback.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun initOptions() {
        val applicationInfo =
            packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
        val providerClassName = applicationInfo.metaData
            ?.getString("com.dratarel.esap.player.OPTIONS_PROVIDER_CLASS_NAME", "") ?: ""
        // Without a factory class name no options apply, so notification stays null and keepAlive
        // stays true.
        if (providerClassName.isEmpty()) return

        try {
            // The named class needs a public no-argument constructor and must implement
            // PlayerOptionsFactory; any failure here is only logged.
            val factory = (Class.forName(providerClassName).newInstance() as PlayerOptionsFactory)
            applyOptions(factory.createOptions(applicationContext))
        } catch (e: Exception) {
            Timber.d(e, "Unable to process player options")
        }
    }

    private fun applyOptions(options: PlayerOptions) {
        options.notificationOptions?.let {
            notification =
                    PlayerNotification(this, applicationContext, it)
        }
        // Drops any earlier metadata subscription so two streams never update the notification at
        // once.
        artDisposable?.dispose()
        // Results are delivered on the main looper; each upstream error is logged and the stream
        // resubscribes after 5 seconds instead of terminating.
        artDisposable = (options.notificationOptions?.metaDataObservable?.observeOn(
            AndroidSchedulers.from(mainLooper)
        )?.retryWhen { errors ->
            errors.flatMap {
                // Log the error and retry after a delay
                Timber.d(it, "Could not process player options")

                Observable.timer(
                    5L,
                    TimeUnit.SECONDS
                )
            }
        })?.subscribe {
            when (it) {
                // An absent item clears the notification with empty metadata.
                None -> {
                    notification?.setCurrentItem(TrackMetadata(""))
                }
                else -> {
                    val newItem = it.toNullable()
                    // The art is loaded and stored on the item before it reaches the notification,
                    // so the update carries its bitmap.
                    loadBitmap(newItem?.albumArtUrl) {
                        newItem?.albumArtBitmap = it
                        notification?.setCurrentItem(newItem)
                    }
                }
            }
        }
        // Registered so onDestroy disposes it with the rest.
        artDisposable?.let { disposables += it }

        keepAlive = options.serviceOptions.keepAlive
        queueStorageOption = options.storageOptions
    }

    /**
     * Repeats the factory lookup of initOptions but configures remote controllers and storage for
     * one identifier.
     */
    private fun applyStorageOptions(identifier: String) {
        val applicationInfo =
            packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
        val providerClassName = applicationInfo.metaData
            .getString("com.dratarel.esap.player.OPTIONS_PROVIDER_CLASS_NAME", "")
        if (providerClassName.isEmpty()) return

        try {
            val factory = (Class.forName(providerClassName).newInstance() as PlayerOptionsFactory)
            configurePlayers(factory.createOptions(applicationContext), identifier)
        } catch (e: Exception) {
            Timber.d(e, "Unable to process player options")
        }
    }

    /**
     * Each call replaces the existing cast and secondary controllers with new instances when the
     * matching options are present.
     */
    private fun configurePlayers(options: PlayerOptions, identifier: String) {
        queueStorageOption = options.storageOptions

        options.googleCastOptions?.let {
            val storageData = options.storageOptions.storageData[identifier]
            // A missing entry throws IllegalStateException, which the catch in applyStorageOptions
            // only logs, leaving the previous controller in place.
            checkNotNull(storageData) { " Player Storage for identifer $identifier not found" }
            val storage = storageData.playerQueueStorage
            checkNotNull(storage) { " Player Storage for identifer $identifier not found" }
            castSessionController = CastSessionController(it.model, it.delegate, this, storage)
        }

        options.sonosOptions?.let {
            val storageData = options.storageOptions.storageData[identifier]
            checkNotNull(storageData) { "Player Storage for identifer $identifier not found" }
            val storage = storageData.playerQueueStorage
            checkNotNull(storage) { "Player Storage for identifer $identifier not found" }
            secondaryPlayer = PlaybackBinder(it.getConnectionOptions(), it.getDiscoveryOptions(), storage)
        }
    }

    /**
     * Send a broadcast to allow the client to track when items have actually ended
     */
    private fun observeEndedItems() {
        // Updated on every position change with the current item's identifier, or empty when there
        // is none.
        var endedItemIdentifier = ""

        // Used only to find receivers by action; being lazy, its extra holds whatever identifier
        // was current at first use.
        val intentForLookup: Intent by lazy {
            Intent().apply {

                action = "nl.obleria.npo.PLAYER_ITEM_ENDED"
                putExtra(
                    "KEY_ENDED_ITEM_IDENTIFIER",
                    endedItemIdentifier
                )
            }
        }

        val playerItemLiveData = Player.holder.foregroundAndBackground.currentItem.toLiveData()

        // For each current item, observes its position and yields true once position passes 99.9%
        // of duration: duration 200 gives 199.8, so 199.9 is true; no duration compares against
        // Double.MAX_VALUE and never ends, and no position counts as 0.0.
        val itemEndedLiveData = playerItemLiveData.switchMap { playerItem ->
            val positionLiveData = Player.holder.foregroundAndBackground.currentTime.toLiveData()
            positionLiveData.map { position ->
                endedItemIdentifier = playerItem.toNullable()?.identifier.orEmpty()
                (position.toNullable()?.toDouble() ?: 0.0) > (playerItem.toNullable()?.duration?.toDouble()
                    ?.times(0.999) ?: Double.MAX_VALUE)
            }
        }

        // distinctUntilChanged makes one broadcast per false-to-true change rather than one per
        // position tick; observation follows the service lifecycle.
        itemEndedLiveData.distinctUntilChanged().observe(this, Observer {
            if (it) {
                // Only the first matching receiver is used, addressed explicitly by its class
                // name.
                val receivers = application.packageManager.queryBroadcastReceivers(intentForLookup, 0)

                receivers.firstOrNull()?.activityInfo?.name?.let { name ->

                    val intent = Intent(this, Class.forName(name)).apply {
                        action = "nl.obleria.npo.PLAYER_ITEM_ENDED"
                        putExtra(
                            "KEY_ENDED_ITEM_IDENTIFIER",
                            endedItemIdentifier
                        )
                    }

                    sendBroadcast(intent)
                }
            }
        })
    }

    fun removePlayer(identifier: String) {
        // Does nothing when the identifier has no player.
        players.remove(identifier)?.destroy()
    }

    fun getOrCreatePlayer(
        identifier: String,
        adapterFactory: PlaybackProvider
    ): Pair<PlayerType, Boolean> {
        // Options are re-read on every call, so remote controllers may be replaced before the
        // player is looked up.
        applyStorageOptions(identifier)
        // Checked before insertion so the pair's Boolean is true only for a player created in this
        // call.
        val newInstance = !players.containsKey(identifier)
        val player = players[identifier] ?: run {
            // Throws NullPointerException if the identifier has no storage entry or that entry has
            // no queue storage.
            val storage = queueStorageOption.storageData[identifier]!!
            createPlayer(adapterFactory, storage.playerQueueStorage!!)
        }
        players[identifier] = player
        return Pair(player, newInstance)
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        observeEndedItems()
        initOptions()
    }

    override fun onDestroy() {
        // Subscriptions stop before players are destroyed, so no callback reaches a destroyed
        // player.
        disposables.dispose()
        releasePlayers()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Media intents go to the notification only when one was configured.
        intent?.let { notification?.handleMediaIntent(intent) }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // When keep-alive is off, removing the task stops the service, resets a connected cast
        // session and releases a secondary binder with an active device.
        if (!keepAlive) {
            stopForeground(true)
            stopSelf()
            castSessionController?.let {
                if (it.isConnected) {
                    it.reset()
                }
            }

            secondaryPlayer?.let {
                if (it.hasActiveDevice()) {
                    it.release()
                }
            }
        }
    }

    /**
     * Returned from onBind so in-process clients can reach the service directly.
     */
    class LocalBinder(val service: PlayerService) : Binder()
}
