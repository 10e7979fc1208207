/*
 * Hosts the favorite-podcasts grid. It builds the adapter with a long-press handler that asks
 * whether to unfollow, triggers a load and feeds the adapter from the view model's favorites
 * LiveData. Each confirmed unfollow removes the bookmark and reloads, which sends a new list
 * through the same observer. onResume reports the page to analytics each time the fragment returns
 * to the foreground.
 */
package nl.obleria.npo.luister.favorite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.databinding.FavoritesBinding2
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.widget.SpacingItemDecoration

class LuisterFavoriteFragment : BindingFragment<FavoritesBinding2>() {
    override val layoutRes: Int = R.layout.fragment_luister_favorite

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its loaded
     * favorites.
     */
    private val luisterFavoriteViewModel by activityViewModels<LuisterFavoriteViewModel> { appComponent.viewModelFactory() }

    private val bindingDelegate = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent: LifecycleBindingComponent
        get() = bindingDelegate


    override fun onResume() {
        super.onResume()
        luisterFavoriteViewModel.analyticsService.trackEvent(AnalyticsPage.PODCASTS)
        luisterFavoriteViewModel.analyticsService.trackPageLoad(Screen.PodcastIndex)
        luisterFavoriteViewModel.analyticsService.trackPageLoad(Screen.LibrarySeries)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = FavoritePodcastAdapter(luisterFavoriteViewModel, viewLifecycleOwner, { podcast ->
                // unfollow confirmation.
                DialogHelper.showConfirmDialog(
                    requireContext(),
                    R.string.title_unfollow_luister_podcast,
                    R.string.msg_unfollow_luister_podcast,
                    podcast.name ?: "",
                    R.string.luister_queue_confirm_text,
                    R.string.cancel,
                    {
                        // The view model matches podcasts by the text after the last underscore of
                        // each stored identifier, so this key format and that parsing must stay in
                        // step.
                        luisterFavoriteViewModel.bookmarkModel.removeItem(AppConfig.podcastIdPrefix + podcast.id)
                        // The list changes only through loadFavorites, so the removed podcast
                        // disappears only after this reload.
                        luisterFavoriteViewModel.loadFavorites()
                    },
                    null)
            })

        binding.list.apply {
            this.adapter = adapter
            val spanCount = resources.getInteger(R.integer.podcast_grid_span)
            val spacing = resources.getDimensionPixelSize(R.dimen.default_spacing)
            addItemDecoration(SpacingItemDecoration(spanCount, spacing))

            // With no item animator, a reload after unfollowing replaces the grid without animated
            // moves.
            itemAnimator = null
        }

        binding.viewModel = luisterFavoriteViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        luisterFavoriteViewModel.loadFavorites()

        // Skips resubmitting when a reload yields an equal list.
        val dataSource: LiveData<List<Podcast>> = luisterFavoriteViewModel.favorites.distinctUntilChanged()
        dataSource.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
