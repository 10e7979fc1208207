/*
 * Builds the listening home screen: it asks an activity-scoped home view model to load highlights,
 * recommended podcasts, live radio data and recently played episodes, then fills one list per
 * section as each LiveData emits. onViewCreated injects dependencies first, then sets click
 * listeners, starts the observers, hides the screen when offline and finally triggers the loads.
 * Adapters are created lazily on first use and keep living across view re-creation, reaching the
 * current view lifecycle through viewOwner. Taps either start playback through the player view
 * models and expand the activity's mini player, or open another activity; highlight and
 * recommendation taps also pass a Destination to topspinTracker.
 */
package nl.obleria.npo.luister.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dratarel.esap.core.binding.a
import javax.inject.Inject
import analytics.events.Destination
import nl.telmelia.topspin.android.TopspinInstance
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.repository.StationRepository
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.LuisterHighlight
import nl.obleria.npo.data.model.LuisterHighlightEpisode
import nl.obleria.npo.data.model.LuisterHightlightPodcast
import nl.obleria.npo.data.model.LuisterLiveRadioStationEpg
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.model.toPlayerItem
import nl.obleria.npo.data.model.toPodcast
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.HomeBinding
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.detail.LuisterPodcastDetailActivity
import nl.obleria.npo.luister.home.adapter.LuisterHighlightAdapter
import nl.obleria.npo.luister.home.adapter.LuisterLiveRadioHomeAdapter
import nl.obleria.npo.luister.home.adapter.LuisterPodcastAdapter
import nl.obleria.npo.luister.home.adapter.LuisterYourPodcastEpisodesAdapter
import nl.obleria.npo.luister.live_radio.LuisterLiveRadioActivity
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.model.LiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.UrlSigner
import nl.obleria.npo.util.extensions.isConnected

class LuisterHomeFragment : BindingFragment<HomeBinding>() {

    override val layoutRes: Int = R.layout.fragment_luister_home

    @Inject
    lateinit var analyticsService: TrackingManager

    @Inject
    lateinit var preferenceService: PreferenceService

    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var channelRepository: StationRepository

    /**
     * The home and live player view models are scoped to the hosting activity, so other fragments
     * of that activity share their state; the on-demand player model belongs to this fragment
     * only.
     */
    private val luisterHomeViewModel by activityViewModels<LuisterHomeViewModel> { appComponent.viewModelFactory() }
    private val onDemandNpoPlayerViewModel by viewModels<OnDemandNpoPlayerViewModel> { appComponent.viewModelFactory() }
    private val liveNpoPlayerViewModel by activityViewModels<LiveNpoPlayerViewModel> { appComponent.viewModelFactory() }

    /**
     * Resolved on first use, which is the first observer callback or tap, not at construction.
     */
    private val topspinTracker by lazy {
        TopspinInstance.get().j().e()
    }

    /**
     * Reads viewLifecycleOwner each time it is asked, so the lazy adapters below, which outlive
     * the view, follow a view that is created again (on return from the back stack). They must be
     * used while a view exists.
     */
    private val viewOwner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = viewLifecycleOwner.lifecycle
    }

    /**
     * The callback branches on the highlight's item type. Podcast highlights open the detail
     * screen, while episode highlights start playback at once and expand the mini player. Both
     * kinds record the tapped position and a click event. Any other item type matches neither
     * branch and does nothing.
     */
    private val luisterHighlightAdapter: LuisterHighlightAdapter by lazy {
        val selectedItem: (LuisterHighlight, Int) -> Unit = { highlight, position ->
            when (val highlightItem = highlight.item) {
                is LuisterHightlightPodcast -> {
                    LuisterPodcastDetailActivity.startWithPodcastModel(requireContext(), highlight.toPodcast())
                    // A podcast without a mid is recorded with an empty string as its id.
                    sendChoice(highlight.toPodcast().mid.orEmpty(), position)
                    analyticsService.trackClick(TrackingEvent.HomeHighlightEvent(highlight.toPodcast().name.orEmpty()))
                }
                is LuisterHighlightEpisode -> {
                    onDemandNpoPlayerViewModel.playItemImmediately(highlight.toPlayerItem())
                    (activity as LuisterMainActivity).expandMiniPlayerDelayed()
                    sendChoice(highlightItem.title, position)
                    analyticsService.trackClick(TrackingEvent.HomeHighlightEvent(highlightItem.title))
                }
            }
        }
        LuisterHighlightAdapter(viewOwner, selectedItem)
    }

    /**
     * The tapped station is matched to a channel by identifier. If no channel matches, the current
     * channel stays as it was, but the mini player is still expanded and unlocked and the delayed
     * call below still runs.
     */
    private val luisterLiveRadioItemAdapter: LuisterLiveRadioHomeAdapter by lazy {
        val onRadioItemClick: (LuisterLiveRadioStationEpg, Int) -> Unit = { luisterLiveRadioStationEpg, _ ->
            (activity as LuisterMainActivity).let {
                it.expandMiniPlayerDelayed()
                it.setMiniPlayerLockState(LuisterMiniPlayerView.LockState.NONE)
            }

            channelService.getChannels().firstOrNull { it.identifier == luisterLiveRadioStationEpg.id }?.let {
                channelService.setCurrentChannel(it)
            }
            binding.root.postDelayed({
                // Posted on the root view with a 1000 ms delay, so it runs after setCurrentChannel
                // above has returned.
                liveNpoPlayerViewModel.playerSubject().subject().a()
            }, 1000)
        }
        LuisterLiveRadioHomeAdapter(viewOwner, channelService, onRadioItemClick)
    }

    /**
     * Created on the first episode emission; it needs the hosting activity to be a
     * LuisterMainActivity, or the cast throws. The trailing lambda expands the mini player.
     */
    private val yourPodcastEpisodesAdapter by lazy {
        LuisterYourPodcastEpisodesAdapter(
            viewOwner,
            onDemandNpoPlayerViewModel,
            analyticsService,
            preferenceService,
            requireActivity() as LuisterMainActivity
        ) {
            (requireActivity() as LuisterMainActivity).expandMiniPlayerDelayed()
        }
    }

    private val recommendedPodcastsAdapter by lazy {
        val onClick = { podcast: Podcast, position: Int ->
            sendChoice(podcast.mid.orEmpty(), position)
        }
        // Taps here only record the choice; the position comes from the adapter.
        LuisterPodcastAdapter(viewOwner, onClick)
    }

    /**
     * Plays the latest news bulletin: a boolean resource chooses between a signed URL and a plain
     * one. A fixed bookmark identifier is used, so every play of this item shares one stored
     * entry. Playback starts at once, and a stored resume position for the URL is applied when it
     * arrives.
     */
    private fun playLatestNosJournal() {
        val podCastUrl = if (resources.getBoolean(R.bool.protect_latest_nieuws_stream)) {
            UrlSigner.buildSignedUrl(getString(R.string.radio_one_latestnews_protected_url)).toString()
        } else {
            getString(R.string.radio_one_latestnews_url)
        }

        val title = getString(R.string.luister_latest_radio1_journal_title)
        val subtitle = getString(R.string.luister_latest_radio1_journal_description)

        val coverInfoScreen = arrayOf(
            CoverInfoScreen("file://android_asset/R.drawable.latest_radio_1_journal_ratio_16_9.webp")
        )

        val textInfoScreen = arrayOf(
            TextInfoScreen(
                getString(R.string.luister_latest_radio1_journal_title),
                getString(R.string.luister_latest_radio1_journal_description)
            )
        )

        val npoPlayerItem = NpoPlayerItem(
            podCastUrl,
            null,
            NpoPlayerMetaData(
                title = subtitle,
                dependentTitle = title,
                info = Pair(coverInfoScreen, textInfoScreen)
            ),
            NpoPlayerItem.PlaybackSource.ONLINE,
            "LUISTER_LATEST_NOS_JOURNAL_BOOKMARK",
            null
        )

        (activity as LuisterMainActivity).expandMiniPlayerDelayed()
        onDemandNpoPlayerViewModel.playItemImmediately(npoPlayerItem)
        // Captured so the observer can unregister with the same owner it was registered with.
        val owner = viewLifecycleOwner
        with(onDemandNpoPlayerViewModel.getResumePosition(podCastUrl)) {
            this.observe(owner, object : Observer<Long?> {
                override fun onChanged(resumePosition: Long?) {
                    // Removing on the first value makes this a one-shot read.
                    // removeObservers(owner) drops every observer this owner has on that LiveData,
                    // not just this one. A null value is consumed without any update.
                    this@with.removeObservers(owner)
                    resumePosition?.let {
                        onDemandNpoPlayerViewModel.setItemDuration(npoPlayerItem.identifier, resumePosition)
                    }
                }
            })
        }
    }

    private fun setupClickListeners() {
        // Each title and its image share one handler, so either view is a tap target.
        listOf(binding.latestNosJournalListImage, binding.lastestNosJournalTitle).forEach {
            it.setOnClickListener {
                playLatestNosJournal()
            }
        }

        listOf(binding.popularPodcastsTitle, binding.top50HeadphoneImage).forEach {
            it.setOnClickListener {
                requireActivity().startActivity(
                    FragmentWrapperActivity.createIntent(
                        requireActivity(),
                        FragmentWrapperActivity.ScreenType.LUISTER_HOME_PODCASTS_LIST
                    )
                )
            }
        }

        listOf(binding.liveRadioTitle, binding.liveRadioTitleChevron).forEach {
            it.setOnClickListener {
                requireContext().startActivity(Intent(requireContext(), LuisterLiveRadioActivity::class.java))
            }
        }
    }

    private fun observeViewModel() {
        // The same lazy adapter instance is assigned again on every emission before the new list
        // is submitted.
        luisterHomeViewModel.liveRadioStationEpgs.observe(viewLifecycleOwner, { liveRadioStations ->
            binding.rvLiveRadio.adapter = luisterLiveRadioItemAdapter.apply {
                submitList(liveRadioStations)
            }
        })
        luisterHomeViewModel.highlights.observe(viewLifecycleOwner, { highlights ->
            luisterHighlightAdapter.submitList(highlights)
        })
        luisterHomeViewModel.lastPlayedEpisodes.observe(viewLifecycleOwner, { lastPlayedEpisodes: List<LuisterYourPodcastEpisodesAdapter.LuisterEpisode> ->
            binding.yourEpisodesTitle.visibility = if (lastPlayedEpisodes.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tertiaryList.apply {
                // Entries with progress -1 are dropped, then only the first entry per podcast
                // popularityRank is kept. Example: ranks 4, 4, 7 with progress 10, 20, -1 leave
                // the first rank-4 entry only.
                val filteredEpisodes = lastPlayedEpisodes
                    .filter { it.progress != -1L }
                    .distinctBy { it.podcast.popularityRank }

                // With HORIZONTAL orientation the span count is the number of rows. Two or more
                // episodes fill two rows; a single episode uses one row.
                val spanCount = if (filteredEpisodes.size > 1) 2 else 1
                layoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.HORIZONTAL, false)
                adapter = yourPodcastEpisodesAdapter.apply { submitList(filteredEpisodes.toMutableList()) }
            }
        })
        luisterHomeViewModel.recommendedPodcasts.observe(viewLifecycleOwner, { recommendedPodcasts: List<Podcast> ->
            binding.rvRecommendedPodcasts.adapter = recommendedPodcastsAdapter.apply { submitList(recommendedPodcasts.take(10)) }
            offerPodcastChoices(recommendedPodcasts)
        })
        luisterHomeViewModel.title.observe(viewLifecycleOwner, { title: String? ->
            topspinTracker.f(title)
        })
    }

    /**
     * A null or empty list sends nothing. Each Destination gets its index and a fixed total of 10,
     * even when fewer podcasts exist: 4 podcasts give indexes 0 to 3, each with a count of 10.
     */
    private fun offerPodcastChoices(podcasts: List<Podcast>?) {
        if (!podcasts.isNullOrEmpty()) {
            val podcastCount = 10
            val destinations = podcasts.take(podcastCount).mapIndexed { i, podcast ->
                Destination(podcast.mid.orEmpty(), i, podcastCount, AppConfig.storageNamespace)
            }
            topspinTracker.e(destinations)
        }
    }

    /**
     * The mid is passed on as is, null included. The count of 10 matches the one used in
     * offerPodcastChoices.
     */
    private fun sendChoice(mid: String?, position: Int) {
        val podcastCount = 10
        val choice = Destination(mid, position, podcastCount, AppConfig.storageNamespace)
        topspinTracker.a(choice)
    }

    /**
     * Connectivity is checked once per view creation. When offline, the whole root is hidden and a
     * dialog is shown whose confirm action does nothing. A later reconnect does not show the root
     * again until the view is created anew.
     */
    private fun checkConnection() {
        binding.root.visibility = if (requireContext().isConnected()) View.VISIBLE else View.GONE
        if (!requireContext().isConnected()) {
            DialogHelper.showConfirmDialog(
                requireContext(),
                R.string.no_active_internet_connectiong_title,
                R.string.no_active_internet_connectiong_subtitle,
                positiveButtonRes = R.string.luister_confirm,
                negativeButtonRes = R.string.empty,
                onConfirm = { }
            )
        }
    }

    /**
     * The loads only start the work; results reach the screen through the observers registered
     * earlier in onViewCreated. Recommendations are requested with the tracker's party id and the
     * locally stored latest played episodes.
     */
    private fun loadHomeData() {
        luisterHomeViewModel.apply {
            loadHighlights()
            loadRecommendedPodcasts(TopspinInstance.get().partyId, preferenceService.latestPlayedPodcastEpisodes)
            loadPopularPodcasts()
            loadNowPlayingInfo()
            loadLastPlayedEpisodesFromEsap()
        }
    }

    /**
     * Injection has to come before the observers and click handlers, because the lazy adapters and
     * callbacks read the injected services.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        (activity as LuisterMainActivity).setMiniPlayerLockState(LuisterMiniPlayerView.LockState.NONE)
        binding.homeViewModel = luisterHomeViewModel

        setupClickListeners()
        observeViewModel()
        checkConnection()
        loadHomeData()

        binding.listView.apply {
            // With no item animator, highlight list changes are applied without animation.
            itemAnimator = null
            adapter = luisterHighlightAdapter
        }
    }

    companion object
}
