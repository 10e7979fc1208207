/*
 * Turns the current episode's "is playing" and "is queued" flags plus the player's play state into
 * one queue state, and from that derives the icon and label for a queue button. Subclasses supply
 * the episode's texts, images and both flags. queueState and playerState read straight from the
 * player held by npoPlayerViewModel. addOrOpenQueue either puts a new item into that player's
 * queue or opens the queue screen.
 */
package nl.obleria.npo.podcast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.toQueueItem
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.base.DownloadActionsBase
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.podcast.feed.PodcastEpisodeViewModel.EpisodeQueueState
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.util.extensions.setIcon

abstract class PlayerQueueViewModel(
  context: Context,
  val npoPlayerViewModel: NowPlayingViewModel,
  preferenceService: PreferenceService,
  analyticsService: TrackingManager
) : DownloadActionsBase(context, npoPlayerViewModel, preferenceService, analyticsService) {
  abstract val shareText: String
  abstract val imageUrl: String?
  abstract val podcastName: String
  abstract val podcastImageUrl: String?
  val queueState: LiveData<PlayerQueue.State> =
    npoPlayerViewModel.player.queue.stateObservable.observableToLiveData()
  abstract val isEpisodePlaying: LiveData<Boolean>
  abstract val isEpisodeQueued: LiveData<Boolean>

  // Combines both episode flags with the current playback state
  private val episodeQueueState: LiveData<EpisodeQueueState> by lazy {
    // Each new isEpisodePlaying value rebuilds the inner chains, so any flag or play-state change
    // re-evaluates the when.
    isEpisodePlaying.switchMap { isPlaying ->
      isEpisodeQueued.switchMap { queued ->
        playerState.map { playerState ->
          when {
            // Example: queued = true, isPlaying = true and the player is PLAYING gives
            // IsFirstItemAndPlaying; the same flags with the player paused give
            // IsFirstItemAndNotPlaying.
            queued && isPlaying && playerState == Player.PlayState.PLAYING -> EpisodeQueueState.IsFirstItemAndPlaying
            queued && isPlaying && playerState != Player.PlayState.PLAYING -> EpisodeQueueState.IsFirstItemAndNotPlaying
            // Reached only when queued is false, so isPlaying alone maps to IsQueued; whenever
            // isPlaying is false the result is IsNotQueued, whatever queued is.
            isPlaying -> EpisodeQueueState.IsQueued
            else -> EpisodeQueueState.IsNotQueued
          }
        }
      }
    }
  }

  val playerState: LiveData<Player.PlayState> = npoPlayerViewModel.playbackState

  abstract val episodeTitle: String

  /** The episode's length as the option sheet shows it; an item without one shows none. */
  open val duration: String? get() = null

  /**
   * Returns silently when createPlayerItem yields null, so nothing is inserted and no screen
   * opens.
   */
  fun addOrOpenQueue(context: Context, view: View) {
    val newItem = createPlayerItem(context) ?: return
    // Duplicates are detected by equal metadata title, not by identity. Every queue item is
    // assumed to wrap an NpoPlayerItem, because of the cast on the next line.
    val queuedItem = npoPlayerViewModel.player.queue.items.find {
      val npoPlayerItem = it.item as NpoPlayerItem
      npoPlayerItem.metadata.title == newItem.metadata.title
    }
    if (queuedItem == null) {
      npoPlayerViewModel.player.queue.insert(newItem.toQueueItem())
      // The snackbar's action opens the same queue screen that the duplicate branch opens
      // directly.
      Snackbar.make(
          view,
          context.getString(R.string.podcast_feed_item_added_to_queue),
          context.resources.getInteger(R.integer.default_snackbar_duration)
        )
        .apply {
          setAction(context.getString(R.string.podcast_feed_item_open_queue)) {
            context.startActivity(QueueDownloadsActivity.createIntent(context))
          }
          setIcon(context, R.drawable.ic_queue, R.color.colorAccent)
        }
        .show()
    } else {
      context.startActivity(QueueDownloadsActivity.createIntent(context))
    }
  }

  /**
   * Lazy for the same reason as episodeQueueState. A null drawable is passed through, hence the
   * nullable type.
   */
  val queueIcon: LiveData<Drawable?> by lazy {
    episodeQueueState.map { podcastEpisodeQueueState ->
      when (podcastEpisodeQueueState) {
        EpisodeQueueState.IsNotQueued -> ContextCompat.getDrawable(
          context,
          R.drawable.ic_luister_add_to_queue
        )
        EpisodeQueueState.IsQueued -> ContextCompat.getDrawable(
          context,
          R.drawable.ic_luister_queued
        )
        // Only the play and pause icons get the accent tint; the two queue icons keep their own
        // colours.
        EpisodeQueueState.IsFirstItemAndNotPlaying -> ContextCompat.getDrawable(
          context,
          R.drawable.ic_play
        )
          ?.apply {
            setTint(ContextCompat.getColor(context, R.color.colorAccent))
          }
        EpisodeQueueState.IsFirstItemAndPlaying -> ContextCompat.getDrawable(
          context,
          R.drawable.ic_pause
        )
          ?.apply {
            setTint(ContextCompat.getColor(context, R.color.colorAccent))
          }
      }
    }
  }

  val queueText: LiveData<String> by lazy {
    episodeQueueState.map { podcastEpisodeQueueState ->
      when (podcastEpisodeQueueState) {
        EpisodeQueueState.IsNotQueued -> context.getString(R.string.add_to_queue)
        EpisodeQueueState.IsQueued -> context.getString(R.string.is_queued)
        // Both first-item states show the same label; only the icon tells playing from paused.
        EpisodeQueueState.IsFirstItemAndNotPlaying -> context.getString(R.string.is_playing)
        EpisodeQueueState.IsFirstItemAndPlaying -> context.getString(R.string.is_playing)
      }
    }
  }
}
