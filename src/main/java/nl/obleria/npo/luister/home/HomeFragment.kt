/*
 * Builds the home screen at runtime from the list of home page items the home view model emits.
 * Each emission clears the content container, sorts the items into a fixed type order and adds one
 * section view per item, each wired to a lazily created adapter. Two derived LiveData streams
 * merge view-model data with the player's current item so rows can show what is playing. The
 * continue-listening section starts a coroutine that collects login state and swaps between the
 * list and a login/register prompt; each rebuild cancels that coroutine first. A separate observer
 * switches between loader, content and no-internet views according to the data state.
 */
package nl.obleria.npo.luister.home

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.home.adapter.LiveRadioStationsAdapter
import app.home.adapter.SpotlightAdapter
import app.podcast.adapter.PodcastTop50Adapter
import app.ui.binding.SearchLoadingBinding
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.home.adapter.ContinueListeningAdapter
import nl.obleria.npo.luister.home.adapter.HomeNewPodcastEpisodesAdapter
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.player.PlayerControlSheetFragment
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.util.viewBindingDelegate
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.analytics.model.Chapter
import app.home.view.ContinueListeningView
import app.home.view.HomeNewPodcastEpisodesView
import app.home.view.HomeSectionView
import app.home.view.LiveRadioStationsView
import app.home.view.PodcastTop50View
import app.home.view.SpotlightView
import app.model.EpisodeWithState
import app.model.ItemWithState
import app.model.Station
import home.items.ContinueListeningHomePageItem
import home.items.HomePageItem
import home.items.LiveRadioHomePageItem
import home.items.NewPodcastEpisodesHomePageItem
import home.items.SpotlightHomePageItem
import home.items.Top50HomePageItem
import viewinsets.applyTopInset
import logging.AppLogger
import player.PlayerItem
import extensions.getAppStatePreferences
import kotlin.reflect.KClass

class HomeFragment : HiltHomeFragmentBase(R.layout.fragment_home) {
    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Only used once login state reports a logged-in user, when favorites are loaded.
     */
    @Inject
    lateinit var favoritesManager: FavoritesManager

    /**
     * These two are scoped to this fragment, so the episode set here for the info sheet and the
     * new-episode results live only as long as the fragment.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val episodeViewModel: EpisodeViewModel by viewModels()
    /**
     * Activity-scoped, so playback state and login state are shared with other fragments of the
     * same activity, including the player control sheet.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val loginRegisterViewModel: LoginRegisterModalViewModel by activityViewModels()

    private val binding by viewBindingDelegate(
        SearchLoadingBinding::bind
    )

    /**
     * Holds the login-state collector of the most recent continue-listening section, so a content
     * rebuild can cancel it before launching a new one.
     */
    private var loginStateJob: Job? = null

    /**
     * Combine emits only after each of the three sources has emitted once. An item takes the live
     * position and the playing flag only when a position exists and its id matches the current
     * item. Example: saved A at 30 and B at 90, with B playing at 120, gives A(30, false) and
     * B(120, true). Being lazy, the flow is built on first access, and asLiveData collects only
     * while it is observed.
     */
    private val continueListeningItems: LiveData<List<ItemWithState>> by lazy {
        combine(
            homeViewModel.playerItemProgress.asFlow(),
            playerViewModel.playbackPosition.asFlow(),
            playerViewModel.currentItem.asFlow()
        ) { items, range, currentItem ->
            items.map { item ->
                if (range != null && item.item.id == currentItem?.id) {
                    ItemWithState(
                        item,
                        range.position.toLong(),
                        true
                    )
                } else {
                    ItemWithState(item, item.savedPosition.toLong(), false)
                }
            }
        }.asLiveData()
    }
    /**
     * Marks each episode whose id equals the current player item's id. When nothing is playing,
     * the id being compared is null.
     */
    private val newEpisodesWithState: LiveData<List<EpisodeWithState>> by lazy {
        combine(
            episodeViewModel.searchResults.asFlow(),
            playerViewModel.currentItem.asFlow()
        ) { items, currentItem
                                                                           ->
            items.map { episode ->
                EpisodeWithState(
                    episode,
                    episode.id == (currentItem?.id ?: null)
                )
            }
        }.asLiveData()
    }

    /**
     * A podcast click navigates with the podcast object and no feed id, and it is also tracked. An
     * episode click navigates with only the episode's feed id.
     */
    private val spotlightedPodcastsAdapter by lazy {
        SpotlightAdapter(onPodcastClick = { _, it ->
            findNavController().navigateSafely(HomeFragmentDirections.toPodcastDetailFragment(it, null))
            homeViewModel.trackClickOnSpotlightedPodcastItem(it)
        }, onEpisodeClick = { _, it ->
            findNavController().navigateSafely(HomeFragmentDirections.toPodcastDetailFragment(null, it.feedId))
        })
    }
    /**
     * A "more" click stores the episode on the fragment-scoped episode view model, then shows the
     * info sheet in the child fragment manager.
     */
    private val newEpisodesAdapter by lazy {
        HomeNewPodcastEpisodesAdapter(onItemClicked = {
            playerViewModel.playItem(it.episode)
            homeViewModel.trackClickOnNewEpisodeItem(it.episode)
        }, onMoreClicked = { episodeWithState ->
            episodeViewModel.setEpisode(episodeWithState.episode)
            val bottomSheet = EpisodeInfoBottomSheet()
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        })
    }
    private val continueListeningAdapter by lazy {
        ContinueListeningAdapter(onItemClicked = {
            playerViewModel.playItem(it)
            homeViewModel.trackClickOnContinueListeningItem(it)
        }, onMoreClicked = {
            if (it is Episode) {
                episodeViewModel.setEpisode(it)
                val bottomSheet = EpisodeInfoBottomSheet()
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        })
    }
    private val podcastTop50Adapter by lazy {
        PodcastTop50Adapter { _, podcast: Podcast ->
            findNavController().navigateSafely(HomeFragmentDirections.toPodcastDetailFragment(podcast, null))
            homeViewModel.trackClickOnTop50Item(podcast)
        }
    }
    /**
     * On a station click, the steps run in this order: start playback, open the player control
     * sheet, persist the station slug, then set the analytics channel name.
     */
    private val liveRadioStationsAdapter by lazy {
        LiveRadioStationsAdapter { station: Station ->
            homeViewModel.playStation(station, playerViewModel)

            // The activity is null when the fragment is detached; in that case the sheet is
            // skipped, but playback has already been requested.
            activity
                ?.supportFragmentManager
                ?.let {
                    PlayerControlSheetFragment().show(
                        it,
                        PlayerControlSheetFragment::class.java.simpleName
                    )
                }
            // apply() commits the slug to the preferences asynchronously, under a fixed key.
            requireContext().getAppStatePreferences().edit().putString(
                "last_selected_live_radio_station",
                station.channelSlug
            ).apply()
            // Compares the slug against the string resources at click time. A slug with no match
            // sets an empty channel name.
            homeViewModel.setChannelName(
                when (station.channelSlug) {
                    getString(R.string.channel_slug_npo_radio1) -> Chapter.RADIO_1.value
                    getString(R.string.channel_slug_npo_radio2) -> Chapter.RADIO_2.value
                    getString(R.string.channel_slug_npo_3fm) -> Chapter.RADIO_3FM.value
                    getString(R.string.channel_slug_npo_radio4) -> Chapter.RADIO_CLASSIC.value
                    getString(R.string.channel_slug_npo_radio5) -> Chapter.RADIO_5.value
                    getString(R.string.channel_slug_npo_funx) -> Chapter.RADIO_FUNX.value
                    getString(R.string.channel_slug_npo_sterren_nl) -> Chapter.RADIO_STERRENNL.value
                    getString(R.string.channel_slug_npo_radio2_souljazz) -> Chapter.RADIO_SOUL_JAZZ.value
                    getString(R.string.channel_slug_npo_3fm_kx) -> Chapter.RADIO_KX.value
                    getString(R.string.channel_slug_npo_blend) -> Chapter.RADIO_BLEND.value
                    else -> ""
                }
            )
        }
    }

    /**
     * The content fetch runs on every view creation, including a return from the back stack.
     * Observers are already attached at that point, so its result rebuilds the sections.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupObservers()
        setupTracking()
        homeViewModel.fetchCMSHomeContent()

    }

    private fun setupObservers() {
        // distinctUntilChanged skips a rebuild when the new list equals the previous one.
        homeViewModel.mutableContent.distinctUntilChanged()
            .observe(viewLifecycleOwner) { unorderedHomePageItems: List<HomePageItem> ->
                binding.contentWrapper.removeAllViews()
                // The previous collector drives views that were just removed, so it is stopped
                // before a new section can start another.
                loginStateJob?.cancel()
                // Sections are added in the order produced by sortHomePageItems, not in the order
                // received.
                sortHomePageItems(unorderedHomePageItems).forEach { homePageItem: HomePageItem ->
                    when (homePageItem) {
                        is ContinueListeningHomePageItem -> // Add signup view
                        {
                            AppLogger.d("should add: ContinueListeningHomePageItem")
                            val continueListeningView = ContinueListeningView(requireContext())
                            continueListeningView.setAdapter(continueListeningAdapter)
                            binding.contentWrapper.addView(continueListeningView)

                            // The register/login prompt is added right after the
                            // continue-listening list. Login state later decides which of the two
                            // is visible.
                            val homeSectionView = HomeSectionView(requireContext())
                            binding.contentWrapper.addView(homeSectionView)

                            // The coroutine is tied to the view lifecycle, and repeatOnLifecycle
                            // restarts collection each time the view returns to STARTED and stops
                            // it below that state.
                            loginStateJob = viewLifecycleOwner.lifecycleScope.launch {
                                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    loginRegisterViewModel.state.collect { state ->
                                        if (state.errorMessage != null) {
                                            Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_LONG).show()
                                            loginRegisterViewModel.resetState()
                                        }

                                        if (state.isLoggedIn) {
                                            homeSectionView.visibility = View.GONE
                                            // This branch can run on every emission while the user
                                            // is logged in. Removing the observers first keeps a
                                            // single observer on the list instead of adding one
                                            // per emission.
                                            continueListeningItems.removeObservers(
                                                viewLifecycleOwner
                                            )
                                            continueListeningItems.observe(
                                                viewLifecycleOwner
                                            ) { data ->
                                                val dataCount = data?.count() ?: 0
                                                if (dataCount != 0) {
                                                    continueListeningView.visibility =
                                                        View.VISIBLE
                                                    continueListeningView.setSpanCount(dataCount)
                                                    continueListeningAdapter.submitList(data)
                                                } else {
                                                    continueListeningView.visibility =
                                                        View.GONE
                                                }
                                            }

                                            // Favorites are reloaded on each logged-in emission,
                                            // not just once.
                                            favoritesManager.loadFavorites()
                                        } else {
                                            // Logged out: the list is hidden and the prompt shown.
                                            // The button listeners are replaced on each such
                                            // emission.
                                            continueListeningView.visibility =  View.GONE

                                            homeSectionView.visibility = View.VISIBLE

                                            homeSectionView.binding.registerButton.setOnClickListener {
                                                loginRegisterViewModel.onRegisterClicked()
                                                homeViewModel.trackClickOnHomeItem()
                                            }

                                            homeSectionView.binding.loginButton.setOnClickListener {
                                                loginRegisterViewModel.onLoginClicked()
                                                homeViewModel.trackClickOnHeader()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        is SpotlightHomePageItem -> {
                            AppLogger.d("should add: SpotlightHomePageItem")
                            val spotlightView = SpotlightView(requireContext())
                            // The view is added and bound even when both lists are empty; it is
                            // only hidden in that case.
                            spotlightView.visibility =
                                if (homePageItem.podcasts.isNotEmpty() || homePageItem.episodes.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.contentWrapper.addView(spotlightView)
                            spotlightView.bindSpotlight(
                                spotlightedPodcastsAdapter,
                                homePageItem.podcasts,
                                homePageItem.episodes
                            )
                        }

                        is NewPodcastEpisodesHomePageItem -> {
                            AppLogger.d("should add: NewEpisodesHomePageItem")
                            // filterIsInstance drops any entries that are not Episodes. Writing
                            // searchResults feeds newEpisodesWithState, which fills this section.
                            episodeViewModel.searchResults.value = homePageItem.episodes.filterIsInstance<Episode>()
                            val newEpisodesView = HomeNewPodcastEpisodesView(requireContext())
                            newEpisodesView.setEpisodesAdapter(newEpisodesAdapter)
                            binding.contentWrapper.addView(newEpisodesView)

                            // A rebuild adds a new view, so earlier observers, which point at a
                            // removed view, are dropped before this one observes.
                            newEpisodesWithState.removeObservers(
                                viewLifecycleOwner
                            )
                            newEpisodesWithState
                            .observe(
                                viewLifecycleOwner
                            ) { data ->
                                val dataCount = data?.count() ?: 0
                                if (dataCount != 0) {
                                    newEpisodesView.visibility =
                                        View.VISIBLE
                                    newEpisodesView.setSpanCount(dataCount)
                                    newEpisodesAdapter.submitList(data)
                                } else {
                                    newEpisodesView.visibility =
                                        View.GONE
                                }
                            }
                        }

                        is LiveRadioHomePageItem -> {
                            AppLogger.d("should add: LiveRadioHomePageItem")
                            val liveRadioStationsView = LiveRadioStationsView(requireContext())
                            binding.contentWrapper.addView(liveRadioStationsView)
                            liveRadioStationsView.setAdapter(liveRadioStationsAdapter)

                            // Sets the channel name to the current item's id when that item is
                            // live audio, or to null otherwise.
                            playerViewModel.currentItem.observe(viewLifecycleOwner) {
                                homeViewModel.setChannelName(liveAudioIdOf(it))
                            }

                            homeViewModel.stations.observe(viewLifecycleOwner) { stations ->
                                liveRadioStationsView.submitStations(stations ?: emptyList())
                            }
                        }

                        is Top50HomePageItem -> {
                            AppLogger.d("should add: Top50HomePageItem")
                            val top50PodcastView = PodcastTop50View(requireContext())
                            // The section stays in the layout but is hidden when the list has no
                            // podcasts.
                            top50PodcastView.visibility =
                                if (homePageItem.podcasts.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.contentWrapper.addView(top50PodcastView)
                            top50PodcastView.bindPodcastTop50(
                                podcastTop50Adapter,
                                homePageItem.podcasts
                            )

                            top50PodcastView.binding.podcastTop50ShowAll.setOnSingleClickListener {
                                findNavController().navigateSafely(HomeFragmentDirections.toPodcastTop50Fragment())
                                homeViewModel.trackClickOnTop50ShowAll()
                            }
                        }

                        else -> Unit
                    }
                }
            }

        // The loader shows only while loading. Content is visible in every state except ERROR, and
        // the no-internet view only in ERROR. Both buttons get their listeners again on every
        // state change.
        homeViewModel.mutableDataState.observe(viewLifecycleOwner) { dataStateEnum ->
            with(binding) {
                loader.visibility = if (dataStateEnum == DataState.LOADING) View.VISIBLE else View.GONE
                contentWrapper.visibility = if (dataStateEnum != DataState.ERROR) View.VISIBLE else View.GONE
                noInternetView.root.visibility = if (dataStateEnum == DataState.ERROR) View.VISIBLE else View.GONE

                noInternetView.tryAgainButton.setOnClickListener {
                    // Retry runs the same fetch as onViewCreated. The resulting content and state
                    // emissions drive the observers above.
                    homeViewModel.fetchCMSHomeContent()
                }

                noInternetView.goToDownloadsButton.setOnClickListener {
                    findNavController().navigateSafely(GlobalDirections.actionDownloads())
                }
            }
        }
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.parentLayout) { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    /**
     * Passes the top system-bar inset to applyTopInset on the parent layout. The other sides are
     * not used.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.parentLayout.applyTopInset(top = systemInsets.top.toFloat())

            // Return insets to allow other views to process them if needed
            return insets
    }

    /**
     * Fixed section order, top to bottom. Example: Top50, LiveRadio, Spotlight comes out as
     * LiveRadio, Spotlight, Top50.
     */
    private fun sortHomePageItems(homePageItems: List<HomePageItem>): List<HomePageItem> {
        val itemTypeOrder: List<KClass<out HomePageItem>> = listOf(
            LiveRadioHomePageItem::class,
            ContinueListeningHomePageItem::class,
            SpotlightHomePageItem::class,
            NewPodcastEpisodesHomePageItem::class,
            Top50HomePageItem::class
        )

        val itemTypeComparator = ItemTypeComparator(itemTypeOrder)
        return homePageItems.sortedWith(itemTypeComparator)
    }

    /**
     * Ranks items by the index of their exact class in the list. A class not in the list gets -1
     * and sorts before all listed types. sortedWith is stable, so items of the same type keep
     * their incoming order.
     */
    private class ItemTypeComparator(private val types: List<KClass<*>>) :
        Comparator<HomePageItem> {
        override fun compare(o1: HomePageItem, o2: HomePageItem): Int {
            return types.indexOf(o1::class).compareTo(types.indexOf(o2::class))
        }
    }

    private fun setupTracking() {
        // trackPageExit is registered through viewControllerRecreationState.whenCreatedInitially.
        viewControllerRecreationState.whenCreatedInitially {
            homeViewModel.trackPageExit()
        }
    }

    /**
     * A null item has a null type and also yields null.
     */
    private fun liveAudioIdOf(playerItem: PlayerItem?): String? {
        return if (playerItem?.type == PlayerItemType.LIVE_AUDIO) playerItem.id else null
    }
}
