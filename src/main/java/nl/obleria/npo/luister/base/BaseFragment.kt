/*
 * Base class for screens that need a few shared pieces. Each instance gets a
 * ViewControllerRecreationState, along with lazy access to the MainActivity host. It also adds top
 * padding to a toolbar for the system bars and shows a back arrow for destinations outside the
 * bottom navigation. The lazy properties read the context or activity on first use, so that first
 * read must come after the fragment is attached.
 */
package nl.obleria.npo.luister.base

import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import extensions.observe
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.analytics.ViewControllerRecreationState
import nl.obleria.npo.luister.util.extensions.TopCropImageView
import nl.obleria.npo.luister.util.extensions.getConnectivityManager
import viewinsets.applyTopInset

/**
 * Contains shared functionality for Fragment implementations
 */
abstract class BaseFragment(@LayoutRes private val layoutId: Int) : Fragment(layoutId) {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewControllerRecreationState: ViewControllerRecreationState

    private val connectivityManager by lazy { requireContext().getConnectivityManager() }
    /**
     * Null when the host activity is not a MainActivity; the first result is cached.
     */
    val mainActivity by lazy { activity as? MainActivity }
    private val miniPlayer by lazy { mainActivity?.miniPlayerBinding }

    private val bottomNavMenu by lazy {
        (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_nav)?.menu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewControllerRecreationState = ViewControllerRecreationState(this)
    }

    fun setupToolbarInsets(toolbar: MaterialToolbar, background: TopCropImageView) {
        // Pads the toolbar by the system bars' top inset and returns the insets unchanged. For a
        // 24px status bar, this calls applyTopInset(top = 24f).
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
            insets.apply {
                toolbar.applyTopInset(
                    top = getInsets(WindowInsetsCompat.Type.systemBars()).top.toFloat()
                )
            }
        }
        background.scaleType = ImageView.ScaleType.MATRIX
    }

    open fun observeNavDestination(toolbar: MaterialToolbar) {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            // Assumes the host layout contains bottom_nav.
            val bottomNavMenu = mainActivity.findViewById<BottomNavigationView>(R.id.bottom_nav).menu
            // Bound to viewLifecycleOwner, so call this only while the view exists. When the
            // destination is a bottom-nav item, the toolbar is left unchanged.
            observe(mainActivity.navigationHistory, viewLifecycleOwner) { navigationState ->
                if (bottomNavMenu.findItem((navigationState.first as NavDestination).id) != null) return@observe

                // Show a back button for destinations that are not bottom-nav items
                toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
                toolbar.setNavigationOnClickListener {
                    // Goes through the dispatcher so that registered back callbacks run before the
                    // default back action.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
