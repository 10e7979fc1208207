/*
 * Shows the account menu: a toolbar with title and app version, and rows for login, account data,
 * settings and logout. Row visibility follows login state from the activity-scoped login/register
 * view model, while analytics calls go to the fragment-scoped account menu view model.
 * onViewCreated sets up the toolbar, click handlers, state collection and page tracking, in that
 * order. When a collected state is logged in and has shouldNavigate set, the screen clears the
 * loading flag and moves on to account data.
 */
package nl.obleria.npo.luister.account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.service.ChannelService
import app.ui.binding.AccountSettingsBinding2
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.util.Util
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate

@AndroidEntryPoint
class AccountMenuFragment : AccountMenuFragmentBase(R.layout.fragment_account_menu) {

    @Inject
    lateinit var channelService: ChannelService

    private val bindingDelegate = viewBindingDelegate(AccountSettingsBinding2::bind)
    private val binding: AccountSettingsBinding2 by bindingDelegate

    private val accountMenuViewModel: AccountMenuViewModel by viewModels()
    /**
     * Activity scope shares one instance with other fragments of the same activity, such as the
     * login modal, so state changes made there reach this screen's collector.
     */
    private val loginRegisterViewModel: LoginRegisterModalViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupClickListeners()
        setupObservers()
        setupTracking()
    }

    private fun setupClickListeners() {
        binding.loginGroup.setOnClickListener {
            // Loading is switched on before opening the modal; in this file it is switched off
            // only in setupObservers, when a logged-in state asks to navigate.
            loginRegisterViewModel.setLoading(true)
            // Navigation runs first and the analytics event is sent after it.
            findNavController().navigateSafely(AccountMenuDirections.toLoginRegisterModal())
            accountMenuViewModel.openLogin()
        }

        binding.accountDataGroup.setOnClickListener {
            findNavController().navigateSafely(AccountMenuDirections.toAccountData())
            accountMenuViewModel.openAccountData()
        }

        binding.settingsGroup.setOnClickListener {
            findNavController().navigateSafely(AccountMenuDirections.toSettings())
            accountMenuViewModel.openSettings()
        }

        binding.logoutGroup.setOnClickListener {
            // Logout does not navigate; the rows change only when the collected state later
            // reports isLoggedIn as false.
            loginRegisterViewModel.onLogoutClicked()
            accountMenuViewModel.logout()
        }
    }

    private fun setupToolbar() {
        binding.toolbarHolder.apply {
            titleText.setText(R.string.nav_item_account)
        }

        val toolbar = binding.toolbarHolder.toolbar
        val toolbarBackground = binding.toolbarHolder.toolbarBackground

        setupToolbarInsets(toolbar, toolbarBackground)

        // Set version number
        binding.versionNumber.text = Util.getVersionName()
    }

    /**
     * The login row is shown exactly when the account data and logout rows are hidden, so the menu
     * offers either login or the logged-in actions, never both.
     */
    private fun setLoggedInState(loggedIn: Boolean) {
        if (loggedIn) {
            binding.loginGroup.isVisible = false
            binding.accountDataGroup.isVisible = true
            binding.logoutGroup.isVisible = true
        } else {
            binding.loginGroup.isVisible = true
            binding.accountDataGroup.isVisible = false
            binding.logoutGroup.isVisible = false
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each new
            // start, so binding and navigation are used only while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginRegisterViewModel.state.collect { uiState ->
                    if (uiState.isLoggedIn) {
                        setLoggedInState(true)
                        // A logged-in state without shouldNavigate only updates the rows and stays
                        // on this screen.
                        if (uiState.shouldNavigate) {
                            loginRegisterViewModel.setLoading(false)
                            findNavController().navigateSafely(
                                AccountMenuDirections.toAccountData()
                            )
                        }
                    } else {
                        setLoggedInState(false)
                    }
                }
            }
        }
    }

    private fun setupTracking() {
        // Page view tracking goes through viewControllerRecreationState from the base class
        // instead of running directly on every onViewCreated.
        viewControllerRecreationState.whenCreatedInitially {
            accountMenuViewModel.trackPageView()
        }
    }
}
