/*
 * Keeps one ExoPlayer in a companion-held instance and points it at whichever PlayerView a play()
 * call passes, so one player serves many list rows. Each play() first publishes the caller's view
 * holder on a relay that feeds viewHolderLiveData, builds the player if there is none, then
 * attaches it, sets the media source and prepares. release() frees the player and the stored relay
 * subscription, and the next play() builds a fresh player.
 */
package nl.obleria.npo.player.exo

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.Disposable
import nl.obleria.npo.message.type.GifPlayerEventListener
import nl.obleria.npo.util.ParameterizedLazy
import nl.obleria.npo.util.extensions.observableToLiveData

/**
 * Wraps one ExoPlayer that is created lazily on the first play() and again after release().
 * Instances come only through the companion, because the constructor is private.
 */
class ExoPlayerWrapper private constructor(private val context: Context) : PlayerControl{

    /**
     * A PublishRelay never completes or errors, so it keeps working after release(); observers
     * only get view holders accepted after they subscribe.
     */
    private val viewHolderRelay: PublishRelay<RecyclerView.ViewHolder> = PublishRelay.create()
    private var disposable: Disposable? = null
    /**
     * doOnSubscribe overwrites disposable on every subscription, so release() disposes only the
     * most recent one.
     */
    val viewHolderLiveData = viewHolderRelay.doOnSubscribe {disposable = it}.observableToLiveData()
    private var player: ExoPlayer? = null

    private fun initPlayer() {
        player = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(DefaultTrackSelector(context)).setLoadControl(DefaultLoadControl()).build()
        // Playback is muted.
        player?.volume = 0f

    }

    override fun pause(){
        player?.playWhenReady = false
    }

    override fun removeListener(listener: GifPlayerEventListener) {
        player?.removeListener(listener)
    }

    override fun play(videoView: PlayerView, mediaSource: MediaSource, key: String?,
                       viewHolder: RecyclerView.ViewHolder,
                       listener: GifPlayerEventListener?) {

        viewHolderRelay.accept(viewHolder)
        // Rebuilds the player lazily here, which is what lets play() work again after release().
        if (player == null) initPlayer()
        videoView.player = player
        player?.playWhenReady = true
        // Listeners pile up across play() calls until the caller removes them through
        // removeListener().
        listener?.let { player?.addListener(it) }
        // Passing true resets the position, so the new source starts from its default position.
        player?.setMediaSource(mediaSource, true)
        player?.prepare()
    }

    fun release() {
       player?.release()
        player = null
        disposable?.dispose()
        disposable = null
    }


    companion object: ParameterizedLazy<ExoPlayerWrapper, Context>(::ExoPlayerWrapper)

}
