/*
 * Shows one program: a header with its name, broadcasters, description and image, a sort spinner,
 * a favourite toggle, and a paged episode list whose rows carry playback state. onViewCreated
 * wires everything in a fixed order. setupToolbar starts loading the program from the navigation
 * arguments, and the other steps observe the result. Each episode page is mapped again whenever
 * the player's progress, current item, state or queue changes, or the window regains focus.
 * Listeners that outlive the view are kept in fields so clearEpisodes can detach them.
 */
package nl.obleria.npo.luister.programs.detail

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import args.ProgramDetailFragmentArgs
import app.ui.binding.CoordinatorScreenBinding
import extensions.htmlNewlinesToBreaks
import extensions.linkifyHtml
import extensions.loadImage
import extensions.normalizeHtmlBreaks
import extensions.observeOnce
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.podcast.detail.EpisodesAdapter
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.ReadMoreTextView
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import sorting.SortOptionAdapter
import spinner.OnItemSelectedListener
import ui.support.LoadStateAdapter
import ui.support.hasError

class ProgramDetailFragment :
  BaseDetailFragment(R.layout.fragment_program_detail) {

  /**
   * The trailing lambda handed to viewBindingDelegate runs clearEpisodes, which undoes what
   * setupEpisodesList and setupObservers registered on the adapter and the view tree.
   */
  private val binding by viewBindingDelegate(CoordinatorScreenBinding::bind) {
    clearEpisodes()
  }

    private val programDetailViewModel: ProgramDetailViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val episodeViewModel: EpisodeViewModel by viewModels()

    /**
     * The adapter is lazy and held by the fragment rather than by the view, so the same instance
     * is reused across view recreations. Both callbacks set the chosen episode on the shared
     * EpisodeViewModel before showing the bottom sheet, so the sheet can read it from there.
     */
    private val episodesAdapter: EpisodesAdapter by lazy {
      EpisodesAdapter(
        onItemClicked = { episode ->
          episodeViewModel.setEpisode(episode)
          val dialog = EpisodeInfoBottomSheet()
          dialog.show(childFragmentManager, dialog.tag)
        },
        onMoreClicked = {
          episodeViewModel.setEpisode(it)
          val dialog = EpisodeInfoBottomSheet()
          dialog.show(childFragmentManager, dialog.tag)
        },
      )
    }

    /**
     * setupToolbar runs before setupObservers, so loading can already be under way when the
     * observers attach. LiveData then hands them the latest value on observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      setupToolbar()
      setupSortSpinner()
      setupFavoriteButton()
      setupEpisodesList()
      setupObservers()
    }

    /**
     * Jumps the list back to the top after a full data change or a moved range. This is the kind
     * of update a new sort order produces.
     */
    private val adapterDataObserver by lazy {
      object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          binding.list.scrollToPosition(0)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
          binding.list.scrollToPosition(0)
        }
      }
    }

    /**
     * Kept so the exact function instance can be passed to removeLoadStateListener in
     * clearEpisodes.
     */
    private var episodesLoadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    /**
     * Both listeners are nulled after removal so a second call does nothing for them. Setting the
     * list adapter to null stops the RecyclerView holding the long-lived episodesAdapter.
     */
    private fun clearEpisodes() {
      episodesAdapter.unregisterAdapterDataObserver(adapterDataObserver)
      episodesLoadStateListener?.let { episodesAdapter.removeLoadStateListener(it) }
      episodesLoadStateListener = null
      windowFocusListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(it) }
      windowFocusListener = null
      binding.list.adapter = null
    }

    /**
     * The observer is registered on the adapter itself, and the list gets the adapter wrapped with
     * a loading footer. Item animations are turned off.
     */
    private fun setupEpisodesList() {
      episodesAdapter.registerAdapterDataObserver(adapterDataObserver)
      binding.list.run {
        adapter = episodesAdapter.withLoadStateFooter(LoadStateAdapter())
        itemAnimator = null
      }
    }

    private fun setupToolbar() {
      observeNavDestination(binding.toolbarHolder.toolbar)
      setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)
      binding.header.readMoreTextView.changeListener =
        object : ReadMoreTextView.StateChangeListener {
          override fun onStateChanged(state: ReadMoreTextView.State) {
          }
        }

      // A full program object in the arguments takes precedence. Otherwise a non-blank id is
      // loaded, and a null or blank id closes the screen. The tryAgain button calls this method
      // again to repeat the same choice.
      if (navArgs.program != null) {
        programDetailViewModel.setProgram(navArgs.program!!)
      } else if (navArgs.id.isNullOrBlank()) {
        // We cannot show the program if we don't know the id
        findNavController().navigateUp()
      } else {
        programDetailViewModel.loadProgramById(navArgs.id!!)
      }
    }

    private val navArgs: ProgramDetailFragmentArgs by navArgs()

    private fun setupFavoriteButton() {
      programDetailViewModel.isFavorite.observe(viewLifecycleOwner) {
        binding.header.favoriteChipHolder.favoriteButton.isChecked = it
      }

      binding.header.favoriteChipHolder.favoriteButton.setOnClickListener {
        // observeOnce takes the current program a single time per click, so a program that emits
        // again later does not toggle the favourite a second time.
        programDetailViewModel.program.observeOnce(viewLifecycleOwner) { program ->
          programDetailViewModel.toggleFavorite(program)

          // The favourite is tracked only when isFavorite still reads false after toggleFavorite.
          if (programDetailViewModel.isFavorite.value == false) {
            programDetailViewModel.trackShare()
          }
        }
      }
    }

    // Rebuilds the episode list whenever playback, the queue or the window focus changes
    private val episodesLiveData by lazy {
        // Each switchMap layer rebuilds everything inside it when its source emits, so any new
        // page data or player update produces freshly mapped PagingData. The lazy delegate is
        // needed because windowFocusState is declared below and must exist before this chain is
        // built on first access.
        programDetailViewModel.episodes.switchMap { items ->
            playerViewModel.playbackProgress.switchMap { playbackProgress ->
                playerViewModel.currentItem.switchMap { currentItem ->
                    playerViewModel.playerState.switchMap { playerState ->
                        playerViewModel.queuedIds.switchMap {
                            // windowFocusState is only ever set to true. LiveData still dispatches
                            // every setValue, so each time focus is regained the mapping runs
                            // again.
                            windowFocusState.map {
                                items.map { episode ->
                                    val updated = episode.copy()
                                    // Saved progress is looked up per episode id, and null means
                                    // no stored record.
                                    val progress = updated.id?.let {
                                        programDetailViewModel.getPlayerItemProgress(it)
                                    }
                                    // The episode whose id equals the current item's streamUrl is
                                    // treated as the one loaded in the player. For example, a
                                    // missing playbackProgress yields IsPlaying(0, 0, isPlaying),
                                    // where the flag is true only for PlayerState.PLAYING.
                                    if (currentItem?.streamUrl == updated.id) {
                                        updated.setDetailState(PlayerState2.IsPlaying(
                                            playbackProgress?.position?.toLong() ?: 0L,
                                            playbackProgress?.duration?.toLong() ?: 0L,
                                            playerState == PlayerState.PLAYING,
                                        ))
                                    } else if (progress != null) {
                                        if (progress.fullyPlayed) {
                                            updated.setDetailState(PlayerState2.Idle)
                                        } else if (!progress.fullyPlayed && progress.progressInSeconds == 0.0) {
                                            updated.setDetailState(PlayerState2.Completed)
                                        } else {
                                            updated.setDetailState(PlayerState2.IsPreviouslyPlayed(
                                                progress.progressInSeconds.toLong(),
                                                updated.duration,
                                            ))
                                        }
                                    } else {
                                        updated.setDetailState(PlayerState2.Completed)
                                    }
                                    updated
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at false, and the focus listener in setupObservers flips it to true.
     */
    private val windowFocusState = MutableLiveData<Boolean>(false)

    private fun setupObservers() {
      programDetailViewModel.program.observe(viewLifecycleOwner) {
        binding.toolbarHolder.titleText.text = it.name ?: ""
        binding.header.titleTextView.text = it.name
        // broadcasterNames is read from the view model when the program emits. An empty value
        // hides the subtitle.
        binding.header.subtitleTextView.text = programDetailViewModel.broadcasterNames
        binding.header.subtitleTextView.isVisible = programDetailViewModel.broadcasterNames.isNotEmpty()

                // When there is no description, a fallback text is built and linkified, but the
                // view is then hidden because the check below tests the original description.
                val description = (it.description ?: getString(R.string.no_info_available))
                    .htmlNewlinesToBreaks().normalizeHtmlBreaks()

                description.linkifyHtml(binding.header.readMoreTextView)

                binding.header.readMoreTextView.isVisible = !it.description.isNullOrBlank()
                binding.header.topFilterSortBar.isVisible = true

        binding.header.mainImage.loadImage(programDetailViewModel.imageUrl)
      }

            // submitData is tied to the view lifecycle, so paging work for this view stops when
            // the view is destroyed.
            episodesLiveData.observe(viewLifecycleOwner) {
                episodesAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }

      // The spinner shows while a refresh is loading or during the initial load. For example, with
      // refresh NotLoading, zero items, the initial load over and no error, the no-items text
      // appears. An error hides the list via updateLoadingState.
      val loadStateListener: (CombinedLoadStates) -> Unit = {
        binding.centralLoadingSpinner.isVisible = it.refresh is LoadState.Loading || programDetailViewModel.isInitialLoad
        val showError = hasError(it)
        val showNoItems = it.refresh is LoadState.NotLoading && episodesAdapter.itemCount == 0 && !programDetailViewModel.isInitialLoad && !showError
        binding.noItemsFoundText.isVisible = showNoItems
        updateLoadingState(loadState = it, hideRecyclerview = showError)
      }
      episodesAdapter.addLoadStateListener(loadStateListener)
      // Stored so clearEpisodes can remove this listener, since the adapter outlives the view.
      episodesLoadStateListener = loadStateListener

      programDetailViewModel.state.observe(viewLifecycleOwner) {
        updateLoadingState(state = it)
      }

      // Only gaining focus is forwarded, and losing focus changes nothing.
      val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (hasFocus) {
          windowFocusState.value = true
        }
      }
      windowFocusListener = focusListener
      view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
    }

    private fun setupSortSpinner() {
      val sortSpinnerAdapter = SortOptionAdapter(
        programDetailViewModel.sortOptions,
        showViewState = true,
      )
      binding.header.spinner.adapter = sortSpinnerAdapter

      binding.header.spinner.onItemSelectedListener = object : OnItemSelectedListener {
        override fun onNothingSelected() {}

        // The selected item is cast to a nullable SortOption, so a null selection skips both
        // sorting and tracking.
        override fun onItemSelected(position: Int) {
          (binding.header.spinner.selectedItem as SortOption?)?.let {
            programDetailViewModel.sortItems(it)
            programDetailViewModel.trackEvent(it.title)
          }
        }
      }
    }

    /**
     * The offline view turns on for an ERROR state or a paging error. Once shown, it stays visible
     * during a LOADING state or a refresh that is loading. For example, if it is visible and state
     * is LOADING, it stays visible. If it is hidden and state is LOADING, it stays hidden.
     */
    private fun updateLoadingState(state: DataState? = null, loadState: CombinedLoadStates? = null, hideRecyclerview: Boolean = false) {
      binding.noInternetView.root.isVisible = state == DataState.ERROR ||
        hideRecyclerview ||
        (
          binding.noInternetView.root.isVisible &&
            state == DataState.LOADING
          ) ||
        (
          binding.noInternetView.root.isVisible &&
            loadState?.refresh == LoadState.Loading
          )

      // The click listeners are set again on every call, and each new listener replaces the
      // previous one.
      binding.noInternetView.tryAgainButton.setOnClickListener {
        setupToolbar()
      }
      binding.noInternetView.goToDownloadsButton.setOnClickListener {
        findNavController().navigateSafely(
          directions = GlobalDirections.actionDownloads(),
        )
      }
    }
  }
