/*
 * Shows the podcasts of one category passed in through the arguments, with a control that cycles
 * the sort order. The fragment hands the category to CategoryDetailViewModel, which loads the
 * podcasts and stores the chosen order. It then rebuilds the list and the sort label whenever the
 * model's LiveData emits.
 */
package nl.obleria.npo.luister.category.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ProgressListBinding2
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.setIcon

class CategoryDetailFragment : BindingFragment<ProgressListBinding2>() {

    @Inject
    lateinit var analyticsService: TrackingManager

    override val layoutRes: Int = R.layout.fragment_luister_category_detail

    /**
     * Read on first access from the bundle that newInstance builds; if the argument is missing,
     * the cast throws.
     */
    val category: LuisterCategory by lazy {
        arguments?.getParcelable<LuisterCategory>("CATEGORY_KEY") as LuisterCategory
    }

    private val viewModel by viewModels<CategoryDetailViewModel> {
        appComponent.viewModelFactory()
    }

    @SuppressLint("ShowToast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen here, before analyticsService is used at the end of this method.
        appComponent.inject(this)

        binding.item = viewModel
        viewModel.category = category
        viewModel.loadPodcasts(category, viewModel.savedSort)
        viewModel.podcasts.observe(viewLifecycleOwner, Observer {
            // Each emitted list gets a new adapter, so every result replaces the whole list
            // instead of being diffed against the previous one.
            binding.allPodcastRv.adapter = PodcastAdapter(viewLifecycleOwner)
                    .apply { submitList(it) }
        })
        viewModel.sortLabel.observe(viewLifecycleOwner, Observer {
            binding.podcastSort.text = it
        })

        listOf(binding.podcastSort, binding.podcastSortIcon).forEach {
            it.setOnClickListener {
                // The next order comes from the stored preference, which loadPodcasts overwrites,
                // so repeated clicks cycle POPULAR → UPDATED → SORT → POPULAR.
                val newSort = when (viewModel.savedSort.name.lowercase()) {
                    "popular" -> PodcastSortOrder.UPDATED
                    "updated" -> PodcastSortOrder.SORT
                    "sort" -> PodcastSortOrder.POPULAR
                    else -> PodcastSortOrder.SORT
                }
                viewModel.loadPodcasts(category, newSort)

                // The message names the newly chosen order through its string resource, and the
                // display time comes from an integer resource.
                Snackbar.make(binding.root, getString(R.string.sorted_on_luister_category_detail, getString(newSort.resource)), resources.getInteger(R.integer.default_snackbar_duration))
                        .setIcon(requireContext(), R.drawable.ic_luister_sort, R.color.colorAccent)
                        .show()
            }
        }

        analyticsService.trackPageLoad(Screen.Category(category.name))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the category under the same key that the category property reads back.
         */
        fun newInstance(category: LuisterCategory) = CategoryDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CATEGORY_KEY", category)
            }
        }
    }
}
