/*
 * Shows the user's downloads as a list and turns taps, swipes and menu choices into actions on
 * them. `downloadListViewModel.downloads` feeds the adapter, and a tap goes to
 * `handleDownloadState`, which starts, removes or plays the download depending on its current
 * state. Swipes and the menu's delete remove an item and offer an undo snackbar, while "add to
 * queue" builds a player item and inserts it into the player queue. The cast-connection observer
 * keeps `offlineMode` current, and that value decides whether player items use the remote URL or
 * the local file.
 */
package nl.obleria.npo.queue.downloadlist

import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import com.dratarel.esap.player.queue.toQueueItem
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.QueueBinding
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.download.DownloadViewModelFactory
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.mini.MiniPlayerView
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.extensions.setIcon

class DownloadsListFragment : BindingFragment<QueueBinding>() {
    override val layoutRes: Int get() = layoutId
    override val dataBindingComponent get() = lifecycleBinding

    private val layoutId: Int = R.layout.fragment_list_downloads

    private val lifecycleBinding: LifecycleBindingComponent = LifecycleBindingComponent(lifecycle)

    /**
     * Both download view models share this one factory, and it reads `viewLifecycleOwner`, so it
     * must first be touched only while the fragment's view exists; otherwise `viewLifecycleOwner`
     * throws `IllegalStateException`.
     */
    private val downloadViewModelFactory: DownloadViewModelFactory by lazy {
        DownloadViewModelFactory(requireContext(), viewLifecycleOwner)
    }

    private val downloadListViewModel: DownloadsViewModel by viewModels { downloadViewModelFactory }
    private val downloadStateViewModel: DownloadViewModel by viewModels { downloadViewModelFactory }
    private val onDemandNpoPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }

    // Updated from the player; unless it is false, items are built from the download URL instead of the local file
    private var offlineMode: Boolean? = false

    @Inject
    lateinit var analyticsService: TrackingManager

    /**
     * `blockingFirst` blocks the calling thread until the state stream emits. Idle, paused and
     * failed downloads are enqueued, pending and running ones are removed, and only a finished
     * download is played.
     */
    private fun handleDownloadState(download: Download<DownloadItem>) {
        when (download.state.blockingFirst()) {
            is Download.State.StateNone -> downloadStateViewModel.enqueueItem(download.item)
            is Download.State.StatePending -> downloadStateViewModel.removeItem(download.item)
            is Download.State.StateRunning -> downloadStateViewModel.removeItem(download.item)
            is Download.State.StatePaused -> downloadStateViewModel.enqueueItem(download.item)
            is Download.State.StateSuccessful -> playDownload(download.item)
            is Download.State.StateFailed -> downloadStateViewModel.enqueueItem(download.item)
        }
    }

    /**
     * When the fragment is detached, `context` is null and nothing happens.
     */
    private fun playDownload(downloadItem: DownloadItem) {
        if (context == null) return
        val metaDataPair = downloadStateViewModel.getDownloadMetadata(requireContext(), downloadItem)
        // A null or true `offlineMode` streams from `downloadUrl`, starting at 0. False plays the
        // local file, taking the path and start position from the metadata pair; if that pair is
        // null, `playerItem` is null and nothing plays.
        val playerItem = if (offlineMode != false)
            NpoPlayerItem(downloadItem.downloadUrl, 0, createPlayerMetadata(downloadItem), NpoPlayerItem.PlaybackSource.ONLINE, null)
        else
            metaDataPair?.let {NpoPlayerItem(metaDataPair.first.toString(), metaDataPair.second?.toLong(), createPlayerMetadata(downloadItem), NpoPlayerItem.PlaybackSource.OFFLINE, null)}

        // The cast requires the host activity to be a `QueueDownloadsActivity`, or it throws
        // `ClassCastException`.
        playerItem?.let {
            onDemandNpoPlayerViewModel.playItemImmediately(playerItem)
            (activity as QueueDownloadsActivity).scheduleMiniPlayerExpand()
        }
    }

    /**
     * Only swiping toward START is enabled, and dragging is disabled (drag flags 0, `onMove`
     * returns false).
     */
    private val swipeTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // `getOrNull` turns a stale or `NO_POSITION` (-1) adapter position into no action,
            // instead of an index error.
            downloadListViewModel.downloads.value?.getOrNull(viewHolder.adapterPosition)?.let {
                downloadStateViewModel.removeItem(it.item)
                showRemovedSnackbar(it.item)
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val swipeFlags = ItemTouchHelper.START
            return makeMovementFlags(0, swipeFlags)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
    })

    private fun showRemovedSnackbar(downloadItem: DownloadItem) {
        // The snackbar is anchored to the mini player when the activity has one, otherwise to this
        // fragment's root. Undo enqueues the same item again.
        val layoutView = requireActivity().findViewById<MiniPlayerView>(R.id.miniplayer) ?: binding.root
        Snackbar.make(layoutView, getString(R.string.download_item_removed), requireContext().resources.getInteger(R.integer.default_snackbar_duration))
                .setAction(R.string.download_item_removed_undo) { downloadStateViewModel.enqueueItem(downloadItem) }
                .setIcon(requireContext(), R.drawable.ic_delete, R.color.colorAccent).show()
    }

    private fun createPlayerMetadata(downloadItem: DownloadItem): NpoPlayerMetaData {
        val title = downloadItem.episodeTitle.orEmpty()
        val description = downloadItem.description.orEmpty()
        // An identical series title is blanked so it is not shown twice; for example, episode
        // "News" in series "News" gets `showName` "".
        val seriesTitle = if (downloadItem.seriesTitle != downloadItem.episodeTitle) downloadItem.seriesTitle else ""

        // Without a thumbnail, `infoScreen` is null; otherwise it is one cover screen paired with
        // one text screen.
        val screens = downloadItem.thumbUrl?.let { thumbUrl ->
            Pair(
                arrayOf(CoverInfoScreen(thumbUrl)),
                arrayOf(TextInfoScreen(title, description)))
        }
        // Missing analytics strings become empty strings; `duration` is passed unchanged.
        val analyticsMetadata = AnalyticsMetadata(
            downloadItem.mid.orEmpty(),
            downloadItem.atTheme1.orEmpty(),
            downloadItem.atTheme2.orEmpty(),
            downloadItem.atContent.orEmpty(),
            downloadItem.duration
        )
        return NpoPlayerMetaData(title = title, description = description, showName = seriesTitle, infoScreen = screens, analyticsMetadata = analyticsMetadata)
    }

    private fun enqueueDownload(downloadItem: DownloadItem) {
        val metaDataPair = downloadStateViewModel.getDownloadMetadata(requireContext(), downloadItem)
        // This is the same source choice as `playDownload`, with the condition written the other
        // way round.
        val playerItem = if (offlineMode == false)
            metaDataPair?.let {NpoPlayerItem(metaDataPair.first.toString(), metaDataPair.second?.toLong(), createPlayerMetadata(downloadItem), NpoPlayerItem.PlaybackSource.OFFLINE, null)}
        else
            NpoPlayerItem(downloadItem.downloadUrl, 0, createPlayerMetadata(downloadItem), NpoPlayerItem.PlaybackSource.ONLINE, null)

        val layoutView = requireActivity().findViewById<MiniPlayerView>(R.id.miniplayer) ?: binding.root
        if (playerItem != null) {
            val queue = onDemandNpoPlayerViewModel.player.queue
            // Duplicates are detected by title alone, so two different items with the same title
            // count as one. Each queue item is cast to `NpoPlayerItem`. For example, if "A" is
            // already queued, adding "A" only shows the already-added message.
            if (queue.items.firstOrNull { (it.item as NpoPlayerItem).metadata.title == playerItem.metadata.title } == null) {
                Snackbar.make(layoutView, getString(R.string.podcast_feed_item_added_to_queue), requireContext().resources.getInteger(R.integer.default_snackbar_duration)).show()
                queue.insert(playerItem.toQueueItem())
                // Returning here keeps the "already added" snackbar from showing too. A null
                // `playerItem` (offline with no metadata) also ends at that message.
                return
            }
        }
        Snackbar.make(layoutView, getString(R.string.podcast_feed_item_already_added_to_queue), requireContext().resources.getInteger(R.integer.default_snackbar_duration)).show()
    }

    fun showDownloadMenu(view: View, download: Download<DownloadItem>) {
        // `ContextThemeWrapper` applies the `PopupMenu` style to the menu. The listener returns
        // true only for the two items it handles.
        val popupMenu = PopupMenu(
            ContextThemeWrapper(view.context, R.style.PopupMenu),
            view
        )
        popupMenu.menuInflater.inflate(R.menu.menu_download, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.add_to_queue -> {
                    enqueueDownload(download.item)
                    true
                }
                R.id.delete -> {
                    downloadStateViewModel.removeItem(download.item)
                    showRemovedSnackbar(download.item)
                    true
                }
                else -> {
                    false
                }
            }
        }
        popupMenu.show()
    }

    /**
     * The adapter observes with the activity as lifecycle owner. Item taps go to
     * `handleDownloadState`, and the trailing lambda opens the row's menu.
     */
    val adapter: DownloadAdapter by lazy {
        DownloadAdapter(lifecycleOwner = requireActivity(), itemSelected = ::handleDownloadState) { view, download ->
            showDownloadMenu(view, download)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // Each new list value is diffed into the adapter through `submitList`.
        downloadListViewModel.downloads.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        swipeTouchHelper.attachToRecyclerView(binding.list)
        binding.apply {
            queueViewModel = downloadListViewModel
            // `executePendingBindings` applies the view model binding at once, not on the next
            // frame.
            executePendingBindings()
        }
        // Until this first emits, `offlineMode` stays false, so taps play local files.
        onDemandNpoPlayerViewModel.castConnected.observe(viewLifecycleOwner, Observer {
            offlineMode = it
        })
        // Injection runs last, so analyticsService is uninitialised before this point.
        appComponent.inject(this)
    }
}
