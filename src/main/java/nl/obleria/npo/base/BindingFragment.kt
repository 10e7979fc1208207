package nl.obleria.npo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import nl.obleria.npo.AppComponent
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.LuisterMainViewModel

/**
 *  Fragment base class supporting data binding.
 *
 *  @param B : ViewDataBinding? subtype of related binding view
 */
abstract class BindingFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Provides a way to customize data-binding setup for this fragment.
     * Overriding this method to provide specific implementation.
     */
    protected open val dataBindingComponent: DataBindingComponent? = null

    /**
     * Field to store the related view binding object.
     */
    protected lateinit var binding: B

    /**
     * Subclasses must provide the layout resource to inflate for binding.
     */
    @get:LayoutRes
    protected abstract val layoutRes: Int

    /*
     * Shared ViewModel from activity scope
     */
    private val luisterMainViewModel: LuisterMainViewModel by activityViewModels {
        // The factory is resolved lazily, on first use of the view model, so appComponent is read
        // only once the fragment is attached.
        appComponent.viewModelFactory()
    }

    /**
     * Throws when the fragment has no context, because null cannot be cast to the non-null
     * AppComponent.
     */
    val appComponent: AppComponent
        get() = context?.applicationContext?.getSystemService(AppComponent::class.java.name) as AppComponent

    open fun setupToolbar() {
        // Only LuisterMainActivity hosts get the title and toolbar styling. Other hosts are left
        // untouched.
        if (activity is LuisterMainActivity) (activity as LuisterMainActivity).apply {
            setTitleText(this@BindingFragment.title)
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_main_toolbar
            )?.let {
                // Applied only when the drawable resolves.
                applyToolbarBackground(
                    it,
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.nav_icon_default_colour
                    )
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so the observer is removed with the view. Null values are
        // ignored. The peek height is the mini player height while a player item is active, else
        // 0.
        luisterMainViewModel.hasActivePlayerItemLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { hasPlayerItem ->
                setPeekHeight(if (hasPlayerItem) requireContext().resources.getDimensionPixelOffset(R.dimen.mini_player_peek_height) else 0)
            }
        })
    }

    /**
     * No-op by default. Subclasses override it to react to the mini player.
     */
    protected open fun setPeekHeight(peekHeight: Int) {

    }

    /**
     * Passes false for attach because the fragment manager adds the root to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // make sure data binding is setup correctly.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutRes,
            container,
            false,
            dataBindingComponent
        )
        // set lifecycle owner corrected to binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Explicit unbind data binding.
        binding.unbind()
    }

    /**
     * Subclasses override this to show their own title.
     */
    open val title: Int = R.string.empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handle the default layout setup
        setupToolbar()
    }
}
