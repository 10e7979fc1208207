/*
 * Shows podcast categories in a bottom-sheet list and applies the chosen one as a filter on the
 * overview view model shared with the parent fragment, then closes. The list comes from that view
 * model's filters, observed while the view exists.
 */
package nl.obleria.npo.luister.podcast.overview.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.podcast.ui.PodcastCategoryAdapter
import app.ui.binding.FilterBottomSheetBinding
import app.ui.dialog.BaseBottomSheetFragment
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewViewModel
import nl.obleria.npo.luister.util.viewBindingDelegate

class PodcastCategoriesFilterFragment : BaseBottomSheetFragment() {

    private val binding by viewBindingDelegate(FilterBottomSheetBinding::bind)

    override fun getLayoutResId() = R.layout.podcast_categories_filter_fragment

    // Shared with the parent fragment that hosts this filter.
    private val viewModel: PodcastOverviewViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val filterAdapter: PodcastCategoryAdapter by lazy {
        // A tapped category is passed to filterPodcasts before the sheet dismisses; the second
        // callback does nothing.
        PodcastCategoryAdapter({
            viewModel.filterPodcasts(it)
            dismiss()
        }, {})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbarTitle.text = getString(R.string.podcasts_filter)
        binding.toolbar.toolbarCloseButton.setOnClickListener { dismiss() }

        binding.filterList.adapter = filterAdapter
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, even
        // though the lazily created adapter lives as long as the fragment.
        viewModel.filters.observe(viewLifecycleOwner) { filterAdapter.submitList(it) }
    }
}
