/*
 * Keeps a media session and a media-style notification in step with the shared player controller.
 * Player streams come in through Rx subscriptions. Play-state changes are debounced and sent to
 * the session's own transport controls. The session callback then starts or stops foreground mode
 * and publishes a new playback state, and drives the player only if it is not already in that
 * state. Each published state reaches the controller callback, which re-posts the notification so
 * its play/pause button matches. The fields playerState, loadState, position and playbackState are
 * shared by these paths, and onDestroy tears everything down when the service lifecycle ends.
 */
package com.dratarel.esap.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.dratarel.esap.IconRes
import com.dratarel.esap.StringRes
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.metadata.TrackMetadata
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import timber.log.Timber

class PlayerNotification(val service: PlayerService, private val context: Context, private val options: PlayerOptions.NotificationOptions) : LifecycleObserver {
    private val notificationManager: NotificationManager
    private val playAction: NotificationCompat.Action
    private val pauseAction: NotificationCompat.Action
    private val nextAction: NotificationCompat.Action
    private val previousAction: NotificationCompat.Action
    private val mediaSession: MediaSessionCompat
    private var currentItem: TrackMetadata? = null
    private var playbackState: PlaybackStateCompat? = null
    /**
     * Handles transport commands from notification buttons, media buttons and the player-state
     * mirror in init alike; each handler updates the session first and calls the player only when
     * it is not already in the target state, which keeps the mirror from looping back into the
     * player.
     */
    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            // The notification built here still reflects the previous playbackState, because the
            // new state is published on the next line; the controller callback re-posts it with
            // the right button afterwards.
            service.startForeground(NOTIFICATION_ID, buildNotification())
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, position)
            if (playerState != Player.PlayState.PLAYING && loadState != Player.LoadState.LOADING) {
                player.play()
            }
        }

        override fun onPause() {
            // Passing false leaves the notification visible after leaving foreground, so playback
            // can still be resumed from it.
            service.stopForeground(false)
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, position)
            if (playerState == Player.PlayState.PLAYING) {
                player.pause()
            }
        }

        override fun onStop() {
            // STOPPED is published before stopForeground(true), and the controller callback does
            // not re-post for STOPPED, so the removed notification does not come back.
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, -1L)
            player.stop()
            service.stopForeground(true)
            service.stopSelf()
        }

        override fun onSkipToNext() {
            if (loadState != Player.LoadState.LOADING) {
                player.nextTrack()
                player.play()
            }
        }

        override fun onSkipToPrevious() {
            if (loadState != Player.LoadState.LOADING) {
                // Previous restarts the current track by seeking to 0 ms rather than changing
                // track.
                player.seek.accept(0L)
            }
        }

        override fun onSeekTo(position: Long) {
            if (loadState != Player.LoadState.LOADING) {
                player.seek.accept(position)
            }
        }
    }

    private val mediaController: MediaControllerCompat
    private var metadata: MediaMetadataCompat? = null
    private val player: PlayerController = Player.holder.foregroundAndBackground
    private var playerState = Player.PlayState.WAITING
    private var loadState = Player.LoadState.IDLE
    /**
     * Last known position in ms from player.currentTime; onPlay and onPause publish their new
     * state with it.
     */
    private var position: Long = 0
    /**
     * Holds all three player subscriptions so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    init {
        // Adding the observer ties onDestroy to the service lifecycle.
        service.lifecycle.addObserver(this)
        notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        playAction = NotificationCompat.Action(IconRes.play, context.getString(StringRes.play), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY))
        pauseAction = NotificationCompat.Action(IconRes.pause, context.getString(StringRes.pause), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE))
        nextAction = NotificationCompat.Action(IconRes.next, context.getString(StringRes.next), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
        previousAction = NotificationCompat.Action(IconRes.previous, context.getString(StringRes.previous), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
        val activityIntent = context.packageManager?.getLaunchIntentForPackage(context.packageName)
        val pendingActivityIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val session = ComponentName(context, MediaButtonReceiver::class.java)
        mediaSession = MediaSessionCompat(context, NOTIFICATION_TAG, session, null)
        mediaSession.setCallback(sessionCallback)
        mediaSession.setSessionActivity(pendingActivityIntent)
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setClass(context, MediaButtonReceiver::class.java)
        // Media button broadcasts go to MediaButtonReceiver, which forwards them to this session.
        mediaSession.setMediaButtonReceiver(PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE))
        // The session has to be active to receive media buttons and transport commands.
        mediaSession.isActive = true

        val builder = MediaMetadataCompat.Builder()
        currentItem?.let { item ->
            val title = item.title
            var description = if (!item.artist.isNullOrEmpty() && !item.song.isNullOrEmpty()) item.song + " - " + item.artist else null
            description = description ?: item.show
            description = description ?: item.presenterOfShow
            description = description ?: ""
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(context.resources, options.smallIcon))
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, options.albumArt)
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, description)
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, item.duration ?: Duration.ofHours(1L).toMillis())
        }
        // The session always gets a metadata object here, empty when no item is set.
        metadata = builder.build()
        mediaSession.setMetadata(metadata)

        // A controller on the session's own token lets this class issue transport commands through
        // the same callback as external controllers and observe the states it publishes.
        mediaController = MediaControllerCompat(context, mediaSession.sessionToken)
        mediaController.registerCallback(object : MediaControllerCompat.Callback() {
            // Re-posting on each state lets buildNotification pick the matching play or pause
            // button; STOPPED is skipped so a stopped session leaves no notification behind.
            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                playbackState = state
                if (state.state != PlaybackStateCompat.STATE_STOPPED) {
                    notificationManager.notify(NOTIFICATION_ID, buildNotification())
                }
            }
        })

        // A play state must hold for one second before it is mirrored, so PLAYING followed 300 ms
        // later by PAUSED emits only PAUSED; mirroring goes through transport controls so it runs
        // the same path as a user command.
        disposables += player.playbackState
                .distinctUntilChanged()
                .debounce(1, TimeUnit.SECONDS)
                .subscribeBy(onError = {
                    Timber.e(it)
                }, onComplete = {
                    Timber.d("Player has no more playback states")
                }, onNext = {
                    playerState = it
                    when (it) {
                        Player.PlayState.PLAYING -> mediaController.transportControls.play()
                        Player.PlayState.PAUSED -> mediaController.transportControls.pause()
                        Player.PlayState.ENDED -> mediaController.transportControls.stop()
                        else -> {
                        }
                    }
                })

        // loadState is only recorded here; the session callback reads it to ignore commands while
        // LOADING.
        disposables += player.state
                .distinctUntilChanged()
                .subscribeBy(onError = {
                    Timber.e(it)
                }, onComplete = {
                    Timber.d("Player has no more states")
                }, onNext = {
                    loadState = it
                })

        // Positions are dropped until some playback state exists, because the republished state
        // reuses the current state code; empty values change nothing.
        disposables += player.currentTime
                .distinctUntilChanged()
                .subscribeBy(onError = {
                    Timber.e(it)
                }, onComplete = {
                    Timber.d("Play ended, no more position values")
                }, onNext = {
                    it.toNullable()?.let { time ->
                        playbackState?.let { state ->
                            updatePlaybackState(state.state, time)
                            position = time
                        }
                    }
                })
    }

    /**
     * Also replaces the session metadata from currentItem as a side effect, so every notification
     * refresh resets the track info shown by the session.
     */
    private fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(context, options.channelId)
        // Anything other than PLAYING, including a null state before the first update, shows Play.
        if (playbackState?.state != PlaybackStateCompat.STATE_PLAYING) {
            listOf(previousAction, playAction, nextAction).forEach { builder.addAction(it) }
        } else {
            listOf(previousAction, pauseAction, nextAction).forEach { builder.addAction(it) }
        }

        // The media style is left out on this device model
        if (!android.os.Build.MODEL.contains("Y560-L01", true)) {
            // Compact view shows only action index 1, the middle Play or Pause button.
            builder.setStyle(
                    MediaStyle()
                            .setShowActionsInCompactView(1)
                            .setMediaSession(mediaSession.sessionToken)
            )
        }

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSmallIcon(options.smallIcon)
        builder.setColorized(options.colorized)
        // Not ongoing, so once out of foreground the notification can be swiped away, which fires
        // the delete intent set below.
        builder.setOngoing(false)

        currentItem?.let { item ->
            builder.setContentTitle(item.title)
            // Example: song "S" and artist "A" give "S - A"; if either is null or empty, show is
            // used, then presenterOfShow, then an empty string.
            builder.setContentText(
                    if (!item.artist.isNullOrEmpty() && !item.song.isNullOrEmpty()) item.song + " - " + item.artist
                    else item.show ?: item.presenterOfShow ?: ""
            )

            if (item.albumArtBitmap == null) {
                // Falls back to the configured album art when the track has no bitmap of its own.
                builder.setLargeIcon(options.albumArt)
            } else {
                builder.setLargeIcon(item.albumArtBitmap)
            }
        }

        val metadataBuilder = MediaMetadataCompat.Builder()

        currentItem?.let { item ->
            val artistName = if (!item.artist.isNullOrEmpty() && !item.song.isNullOrEmpty()) item.song + " - " + item.artist
            else item.show ?: item.presenterOfShow ?: ""
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(context.resources, options.smallIcon))
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artistName)
            // An unknown duration defaults to one hour, 3,600,000 ms.
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, item.duration ?: Duration.ofHours(1L).toMillis())
        }
        metadata = metadataBuilder.build()
        mediaSession.setMetadata(metadata)

        // Tapping opens the app's launch activity, set as the session activity in init.
        builder.setContentIntent(mediaController.sessionActivity)
        val intent = Intent(context, PlayerService::class.java)
        // Swiping the notification away starts PlayerService with a plain intent.
        builder.setDeleteIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        builder.setOnlyAlertOnce(true)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setSound(null)
        // The channel must exist before the notification is posted or used for foreground on
        // Android 8.0 and later.
        createChannel()
        return builder.build()
    }

    private fun createChannel() {
        // Notification channels exist only from API 26; earlier versions rely on the builder's
        // priority and sound settings.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return
        }
        // Low importance posts without sound; creating a channel whose id already exists does not
        // reset the user's settings for it.
        val channel = NotificationChannel(options.channelId, options.channelName, NotificationManager.IMPORTANCE_LOW)
        channel.setShowBadge(false)
        channel.setSound(null, null)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The state code comes from the caller, but the enabled actions come from the last mirrored
     * playerState: PLAYING gives PAUSE|SKIP_TO_NEXT|SKIP_TO_PREVIOUS|SEEK_TO, any other state
     * swaps PAUSE for PLAY; speed is fixed at 1.0.
     */
    private fun updatePlaybackState(state: Int, position: Long) {
        val playbackState = (when (playerState) {
            Player.PlayState.PLAYING -> PlaybackStateCompat.ACTION_PAUSE
            else -> PlaybackStateCompat.ACTION_PLAY
        } or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SEEK_TO)
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        playbackStateBuilder.setActions(playbackState)
        playbackStateBuilder.setState(state, position, 1.0f)

        // The field is set before publishing, so buildNotification sees the new state when the
        // controller callback runs.
        this.playbackState = playbackStateBuilder.build()
        mediaSession.setPlaybackState(this.playbackState)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Subscriptions are cancelled first so no late player event reaches the session after it
        // is released.
        disposables.dispose()
        // STOPPED tells external controllers that playback ended, and the controller callback does
        // not post a notification for it.
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, -1L)
        mediaSession.isActive = false
        mediaSession.release()
    }

    /**
     * Intents delivered to the service: a true stop extra becomes a stop through transport
     * controls, and anything else goes to MediaButtonReceiver, which dispatches key events to the
     * session callback.
     */
    fun handleMediaIntent(intent: Intent?) {
        if (intent?.extras?.containsKey("com.dratarel.esap.player.ACTION_STOP") == true &&
                intent.extras?.getBoolean("com.dratarel.esap.player.ACTION_STOP", false) == true) {
            mediaController.transportControls.stop()
        } else {
            MediaButtonReceiver.handleIntent(mediaSession, intent)
        }
    }

    fun setCurrentItem(item: TrackMetadata?) {
        this.currentItem = item
        val durationMillis = item?.duration
        // Items with a known duration, other than the live item, get duration-only metadata;
        // buildNotification below then replaces it with metadata built from the item.
        if (item != null && (durationMillis != null) && item.bookmarkIdentifier != "live-item") {
            val builder = MediaMetadataCompat.Builder()
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMillis)
            metadata = builder.build()
            mediaSession.setMetadata(metadata)
        }
        // Re-posting also rebuilds the session metadata for the new item.
        notificationManager.notify(NOTIFICATION_ID, buildNotification())
    }

    companion object {
        private const val NOTIFICATION_ID = 6
        private const val NOTIFICATION_TAG = "PlayerNotification"
    }
}
