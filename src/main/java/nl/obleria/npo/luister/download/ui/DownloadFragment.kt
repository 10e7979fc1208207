/*
 * Shows the user's downloaded episodes and lets them start, cancel, retry, delete, play or queue
 * each one. The list from LuisterDownloadViewModel feeds the adapter, whose row and menu callbacks
 * lead to handleDownloadState and showDownloadMenu; a swipe toward the start edge deletes through
 * DownloadStateViewModel and offers undo in a snackbar. Play and queue actions turn a DownloadItem
 * into an NpoPlayerItem, using either the local file or the download URL depending on isOnline,
 * which the player view model keeps current once the view exists. Both download view models share
 * one factory built from the view lifecycle owner, so they must not be touched before the view is
 * created.
 */
package nl.obleria.npo.luister.download.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import com.dratarel.esap.player.queue.toQueueItem
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.FavoritesBinding
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.download.DownloadStateViewModel
import nl.obleria.npo.download.DownloadViewModelFactory
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.queue.LuisterQueueActivity
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.extensions.setIcon

class DownloadFragment : BindingFragment<FavoritesBinding>() {
    override val layoutRes = R.layout.fragment_luister_download
    /**
     * Lazy because it needs requireContext() and viewLifecycleOwner, which only work once the view
     * exists; the first access is the downloads observer in onViewCreated, and the same instance
     * then serves both download view models.
     */
    private val downloadViewModelFactory by lazy {
        DownloadViewModelFactory(requireContext(), viewLifecycleOwner)
    }
    private val downloadListViewModel: LuisterDownloadViewModel by viewModels {
        downloadViewModelFactory
    }

    private val downloadStateViewModel: DownloadStateViewModel by viewModels {
        downloadViewModelFactory
    }

    private val onDemandNpoPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels {
        appComponent.viewModelFactory
    }

    @Inject
    lateinit var analyticsService: TrackingManager

    override val dataBindingComponent = LifecycleBindingComponent(lifecycle)
    /**
     * Drag flags are 0 and the swipe flag is START only, so rows can be swiped away toward the
     * start edge but never reordered.
     */
    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val swipeFlags: Int = ItemTouchHelper.START
                return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returns false because dragging is disabled by the movement flags above, so no
                // move is ever carried out.
                return false
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // The position is looked up in the view model's current list; getOrNull gives null
                // for NO_POSITION (-1) or an index past the end, and then nothing is removed and
                // no snackbar is shown.
                val download =
                    downloadListViewModel.downloads.value?.getOrNull(viewHolder.adapterPosition)
                download?.let {
                    downloadStateViewModel.removeItem(it.item)
                    showItemRemovedSnackbar(it.item)
                }
            }
        })

    /**
     * Lazy because requireActivity() needs the fragment attached; row taps go to
     * handleDownloadState and the overflow button goes to showDownloadMenu.
     */
    val adapter: LuisterDownloadAdapter by lazy {
        LuisterDownloadAdapter(
            requireActivity(),
            ::handleDownloadState,
            ::showDownloadMenu
        )
    }

    // Connectivity state as reported by the player; false selects the offline file.
    private var isOnline: Boolean? = false

    /**
     * Reads the state once and toggles it: no download yet, paused or failed enqueues (start,
     * resume, retry), pending or running removes the item, and a finished download plays. The when
     * is a statement, so a state outside these six does nothing.
     */
    private fun handleDownloadState(download: Download<DownloadItem>) {
        when (download.state.value) {
            is Download.State.StateNone -> {
                downloadStateViewModel.enqueueItem(download.item)
            }
            is Download.State.StatePending -> {
                downloadStateViewModel.removeItem(download.item)
            }
            is Download.State.StateRunning -> {
                downloadStateViewModel.removeItem(download.item)
            }
            is Download.State.StatePaused -> {
                downloadStateViewModel.enqueueItem(download.item)
            }
            is Download.State.StateSuccessful -> {
                playOfflineDownload(download.item)
            }
            is Download.State.StateFailed -> {
                downloadStateViewModel.enqueueItem(download.item)
            }
        }
    }

    private fun playOfflineDownload(downloadItem: DownloadItem) {
        // Returns early once the fragment is detached, since requireContext() below would throw.
        if (context == null) return
        val metadata = downloadStateViewModel.getDownloadMetadata(requireContext(), downloadItem)
        // Only an explicit false picks the local file; a null delivered by the isOnline observer
        // takes the streaming branch. Because the field starts false, the local file is used until
        // the player reports connectivity.
        val npoPlayerItem = if (isOnline == false) {
            metadata?.let {
                // The metadata pair gives the local URI and a possibly null duration; if the
                // metadata itself is null, npoPlayerItem is null and nothing plays.
                val (offlineUri, duration) = it
                NpoPlayerItem(
                    uri = offlineUri.toString(),
                    duration = duration?.toLong(),
                    metadata = buildPlayerMetadata(downloadItem),
                    type = NpoPlayerItem.PlaybackSource.OFFLINE,
                    null
                )
            }
        } else {
            // When online, the episode streams from its download URL with duration 0, and the
            // local metadata is not used.
            NpoPlayerItem(
                uri = downloadItem.downloadUrl,
                duration = 0,
                metadata = buildPlayerMetadata(downloadItem),
                type = NpoPlayerItem.PlaybackSource.ONLINE,
                null
            )
        }
        npoPlayerItem?.let {
            // After playback starts, the host activity expands its mini player.
            onDemandNpoPlayerViewModel.playItemImmediately(it)
            (activity as LuisterMainActivity).expandMiniPlayerDelayed()
        }
    }

    private fun showItemRemovedSnackbar(downloadItem: DownloadItem) {
        // The snackbar sits on the mini player when there is one; its undo action calls
        // enqueueItem with the same item that was removed.
        val snackbar = Snackbar.make(
            snackbarAnchor,
            getString(R.string.download_item_removed),
            requireContext().resources.getInteger(R.integer.default_snackbar_duration)
        ).setAction(R.string.download_item_removed_undo) { downloadStateViewModel.enqueueItem(downloadItem) }

        snackbar.setIcon(requireContext(), R.drawable.ic_delete, R.color.colorAccent).show()
    }

    private fun addToPlayerQueue(downloadItem: DownloadItem) {
        val metadata = downloadStateViewModel.getDownloadMetadata(requireContext(), downloadItem)
        // Same source choice as playOfflineDownload.
        val npoPlayerItem = if (isOnline == false) {
            metadata?.let {
                val (offlineUri, duration) = it
                NpoPlayerItem(
                    uri = offlineUri.toString(),
                    duration = duration?.toLong(),
                    metadata = buildPlayerMetadata(downloadItem),
                    type = NpoPlayerItem.PlaybackSource.OFFLINE,
                    null
                )
            }
        } else {
            NpoPlayerItem(
                uri = downloadItem.downloadUrl,
                duration = 0,
                metadata = buildPlayerMetadata(downloadItem),
                type = NpoPlayerItem.PlaybackSource.ONLINE,
                null
            )
        }
        // A queued entry counts as a duplicate when its title equals this item's title, so two
        // episodes with the same title block each other. Each queued payload is cast to
        // NpoPlayerItem. A null item, such as missing local metadata while offline, also ends up
        // here and shows the already-added message.
        if (npoPlayerItem == null || onDemandNpoPlayerViewModel.player.playerQueue.items.firstOrNull { queueItem -> (queueItem.item as NpoPlayerItem).metadata.title == npoPlayerItem.metadata.title } != null) {
            // Item already in the queue, or no playable item could be built.
            val snackbar = Snackbar.make(
                snackbarAnchor,
                getString(R.string.podcast_feed_item_already_added_to_queue),
                requireContext().resources.getInteger(R.integer.default_snackbar_duration)
            )
            snackbar.setAction(requireContext().getString(R.string.podcast_feed_item_open_queue))
            {
                val intent =
                    LuisterQueueActivity.newIntent(snackbar.context)
                snackbar.context.startActivity(intent)
            }
            snackbar.setIcon(snackbar.context, R.drawable.ic_queue)
            snackbar.show()
        } else {
            val snackbar = Snackbar.make(
                snackbarAnchor,
                getString(R.string.podcast_feed_item_added_to_queue),
                requireContext().resources.getInteger(R.integer.default_snackbar_duration)
            )
            snackbar.setAction(requireContext().getString(R.string.podcast_feed_item_open_queue))
            {
                val intent =
                    LuisterQueueActivity.newIntent(snackbar.context)
                snackbar.context.startActivity(intent)
            }
            snackbar.setIcon(snackbar.context, R.drawable.ic_queue, R.color.colorAccent)
            snackbar.show()
            // The item is inserted only on this branch, after its snackbar is shown.
            onDemandNpoPlayerViewModel.player.playerQueue.insert(npoPlayerItem.toQueueItem())
        }
    }

    /**
     * Null text fields become empty strings. Info screens are built only when thumbUrl is set; for
     * example a null thumbUrl leaves info null while title and descriptionShort still come from
     * the episode.
     */
    private fun buildPlayerMetadata(downloadItem: DownloadItem): NpoPlayerMetaData {
        val episodeTitle = downloadItem.episodeTitle ?: ""
        val episodeDescription = downloadItem.description ?: ""
        val seriesTitle = downloadItem.seriesTitle ?: ""
        val imageUrl = downloadItem.thumbUrl
        val infoScreen = imageUrl?.let {
            Pair(
                arrayOf(CoverInfoScreen(it)),
                arrayOf(TextInfoScreen(episodeTitle, episodeDescription))
            )
        }
        // The mid value is passed as mediaType, and the item's duration is passed unchanged as
        // atLength.
        val analyticsMetadata = AnalyticsMetadata(
            mediaType = downloadItem.mid ?: "",
            atTheme1 = downloadItem.atTheme1 ?: "",
            atTheme2 = downloadItem.atTheme2 ?: "",
            atContent = downloadItem.atContent ?: "",
            atLength = downloadItem.duration
        )
        return NpoPlayerMetaData(
            title = episodeTitle,
            seriesTitle = seriesTitle,
            info = infoScreen,
            descriptionShort = episodeDescription,
            analyticsMetadata = analyticsMetadata
        )
    }

    /**
     * The popup is themed through a ContextThemeWrapper. Both known menu ids return true to
     * consume the click and any other id returns false; delete takes the same path as a swipe.
     */
    fun showDownloadMenu(view: View, item: Download<DownloadItem>) {
        val wrapper: Context = ContextThemeWrapper(view.context, R.style.PopupMenu)
        PopupMenu(wrapper, view).apply {
            menuInflater.inflate(R.menu.menu_download, menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.add_to_queue -> {
                        addToPlayerQueue(item.item)
                        true
                    }
                    R.id.delete -> {
                        downloadStateViewModel.removeItem(item.item)
                        showItemRemovedSnackbar(item.item)
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    /**
     * Assigned in onViewCreated; showing a snackbar before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snackbarAnchor: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before observing so that the first submitList already has a list to
        // fill.
        binding.list.adapter = adapter
        downloadListViewModel.downloads.observe(viewLifecycleOwner) {
            it.forEach { download -> }
            adapter.submitList(it)
        }
        // findViewById returns null when the activity has no mini player, and the elvis then falls
        // back to the fragment root.
        snackbarAnchor = requireActivity().findViewById<LuisterMiniPlayerView>(R.id.miniplayer)
            ?: binding.root
        // The swipe helper is attached to the new RecyclerView on every view creation.
        itemTouchHelper.attachToRecyclerView(binding.list)
        binding.viewModel = downloadListViewModel
        binding.executePendingBindings()
        // Keeps isOnline current for the play and queue branches; until the first value arrives it
        // stays false.
        onDemandNpoPlayerViewModel.isOnline.observe(viewLifecycleOwner) { isOnline = it }

        // Injection runs at the end of view setup, so analyticsService can only be used from here
        // on; the page load is tracked each time the view is created.
        appComponent.inject(this)
        analyticsService.trackPageLoad(Screen.LibraryDownloads)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
