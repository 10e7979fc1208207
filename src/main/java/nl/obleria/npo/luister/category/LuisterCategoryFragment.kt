/*
 * Shows the category list. For as long as the view exists, it observes the view model's categories
 * and installs an adapter on each emission. Tapping a card starts a wrapper activity screen
 * listing all podcasts for that category.
 */
package nl.obleria.npo.luister.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.databinding.BackgroundListBinding
import nl.obleria.npo.luister.R

class LuisterCategoryFragment() : BindingFragment<BackgroundListBinding>() {
    override val layoutRes: Int = R.layout.fragment_luister_category

    /**
     * Scoped to this fragment and built by the app component's factory, so it outlives
     * configuration changes and does not reload.
     */
    private val viewModel: LuisterCategoryViewModel by viewModels { appComponent.viewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner drops the observer when the view is destroyed, so binding is
        // never touched afterwards.
        viewModel.luisterCategories.observe(viewLifecycleOwner, Observer {
            // A new adapter is created on every emission, so DiffUtil has no earlier list to
            // compare against.
            binding.list.adapter = LuisterCategoryAdapter(viewLifecycleOwner) {
                requireActivity().startActivity(
                    FragmentWrapperActivity.createIntentWithCategory(
                        requireActivity(),
                        FragmentWrapperActivity.ScreenType.LUISTER_CATEGORY_ALL_PODCASTS,
                        it
                    )
                )
            }.apply {
                submitList(it)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
