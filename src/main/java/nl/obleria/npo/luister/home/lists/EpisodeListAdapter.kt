/*
 * Shows the continue-listening episodes as a list, with one row per episode paired with its saved
 * playback position. On each bind, a row builds a fresh PodcastWithNextItemProvider and sets it on
 * the data binding. It wires a tap to start playback and then seek to the saved position, and a
 * long press to a confirm dialog that adds the episode to the queue. The provider's addedToQueue
 * LiveData is observed with the shared lifecycleOwner and drives a snackbar anchored on the
 * activity's mini player. The row also draws a progress bar and the remaining minutes, both
 * derived from the parsed episode duration.
 */
package nl.obleria.npo.luister.home.lists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.player.Player
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.HomeItemProgressBinding
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.PodcastWithNextItemProvider
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.parseDuration
import nl.obleria.npo.util.extensions.setIcon
import timber.log.Timber

class EpisodeListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val playerViewModel: NowPlayingViewModel,
    private val analyticsService: TrackingManager,
    private val preferenceService: PreferenceService,
    private val activity: LuisterMainActivity,
    private val onClicklistener: () -> Unit
) :
    ListAdapter<EpisodeListAdapter.PodcastWithProgress, EpisodeListAdapter.EpisodeViewHolder>(EpisodeDiffCallback()) {
    /**
     * Ids come from the feed id. When the feed or its id is null the row gets -1, so several such
     * rows share that id.
     */
    override fun getItemId(position: Int) = getItem(position).podcast.feed?.id?.toLong() ?: -1

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: HomeItemProgressBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_luister_your_episodes,
            parent,
            false
        )
        return EpisodeViewHolder(
            binding,
            lifecycleOwner,
            playerViewModel,
            analyticsService,
            preferenceService,
            activity,
            onClicklistener
        )
    }

    /**
     * progress is the played position, in the same unit as the parsed duration, which the bind
     * math treats as milliseconds. It serves both as the seek target and as the numerator of the
     * progress bar.
     */
    data class PodcastWithProgress(val podcast: PodcastWithNext, val progress: Long)

    class EpisodeViewHolder(
        private val binding: HomeItemProgressBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val playerViewModel: NowPlayingViewModel,
        private val analyticsService: TrackingManager,
        private val preferenceService: PreferenceService,
        val activity: LuisterMainActivity,
        private val onClicklistener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(podcastWithProgress: PodcastWithProgress) {
            // A new provider is built on every bind, so its addedToQueue state starts fresh for
            // each episode the holder shows.
            val item = PodcastWithNextItemProvider(
                podcastWithProgress.podcast,
                playerViewModel,
                analyticsService,
                preferenceService
            )
            // The provider bound before is no longer observed, so rebinding a row does not pile up
            // observers that hold the old providers and views.
            binding.item?.addedToQueue?.removeObservers(lifecycleOwner)
            binding.item = item
            // A long press only asks for confirmation. The episode is queued through the provider
            // only when the positive button is chosen, and returning true consumes the event.
            binding.root.setOnLongClickListener {
                DialogHelper.showConfirmDialog(
                    binding.root.context,
                    R.string.add_to_queue_continue_listening_title,
                    R.string.add_to_queue_continue_listening_text,
                    positiveLabelTextId = R.string.luister_confirm,
                    negativeLabelTextId = R.string.cancel,
                    successCallback = {
                        item.addToQueue(binding.root.context)
                    },
                    cancelCallback = {})
                return@setOnLongClickListener true
            }
            // A null value is ignored. Both true and false show the snackbar, which picks between
            // the added and the already-queued message.
            item.addedToQueue.observe(lifecycleOwner) { added -> added?.let {
                showQueueSnackbar(
                    it,
                    binding.root.context,
                    activity.miniPlayer
                )
            } }
            // The caller's listener runs first, then playback starts. The saved position is
            // applied as a seek 300 ms later on the row view's message queue rather than at once.
            binding.root.setOnClickListener {
                onClicklistener()
                item.playEpisode(binding.root.context)
                binding.root.postDelayed({
                    Player.holder.foreground.seek.accept(podcastWithProgress.progress)
                }, 300)
            }
            // A duration that cannot be parsed becomes -1, which zeroes both the bar and the
            // remaining minutes. Example: duration 600000 and progress 150000 give 150000 / 600000
            // * 100 = 25 percent, and (450000 / 1000) / 60 = 7 minutes, since the integer
            // divisions round down.
            val duration =  parseDuration(podcastWithProgress.podcast.duration) ?: -1L
            val progress = if (duration != -1L) podcastWithProgress.progress.toFloat() / duration * 100 else 0f
            // Remaining time is only counted while the position is before the end; at or past the
            // end it shows 0.
            val isElapsedTimeValid = duration != -1L && duration > podcastWithProgress.progress
            val remainingMinutes = if (!isElapsedTimeValid) 0L else (duration - (podcastWithProgress.progress)) / 1000 / 60

            Timber.tag("~!").d("id: ${podcastWithProgress.podcast.title?.take(15)} durationConverted: $duration podcastWithProgress.progress: ${podcastWithProgress.progress} progress: $progress remainingMinutes: $remainingMinutes")
            binding.progressBar.progress = progress.toInt()
            binding.remainingDuration.text =
                binding.root.context.getString(R.string.remaining_episode_time, remainingMinutes)

            // The lifecycle owner lets LiveData expressions in the layout update later, and
            // executePendingBindings applies the new item now instead of on the next frame.
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }

        /**
         * The added flag picks text, icon and tint together. Added shows the queued message with
         * the queue icon in the accent color; otherwise it shows the already-in-queue message with
         * the error icon and a transparent tint. The duration comes from an integer resource, and
         * the action opens the queue screen.
         */
        private fun showQueueSnackbar(added: Boolean, context: Context, view: View) {
            val textResource =
                if (added) R.string.podcast_feed_item_added_to_queue else R.string.add_to_queue_continue_listening_already_in_queue
            val drawableResource = if (added) R.drawable.ic_queue else R.drawable.ic_error
            val colorResource = if (added) R.color.colorAccent else R.color.transparent

            val snackbar = Snackbar.make(view, context.getString(textResource),
                context.resources.getInteger(R.integer.default_snackbar_duration)
            )
            snackbar.setAction(context.getString(R.string.podcast_feed_item_open_queue)) {
                val openQueueIntent = QueueDownloadsActivity.createIntent(context)
                context.startActivity(openQueueIntent)
            }
            snackbar.setIcon(context, drawableResource, colorResource)

            snackbar.show()
        }
    }

    companion object {
        class EpisodeDiffCallback : DiffUtil.ItemCallback<PodcastWithProgress>() {
            /**
             * Here an item counts as the same only when both podcast and progress are equal, while
             * contents count as the same when the feed ids match.
             */
            override fun areItemsTheSame(oldItem: PodcastWithProgress, newItem: PodcastWithProgress): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PodcastWithProgress, newItem: PodcastWithProgress): Boolean {
                return oldItem.podcast.feed?.id == newItem.podcast.feed?.id
            }
        }
    }
}
