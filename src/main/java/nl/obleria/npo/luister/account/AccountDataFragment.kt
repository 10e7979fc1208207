/*
 * Drives the account data screen from a view model shared with the hosting activity. On view
 * creation the toolbar, the modify button and the observers are set up in that order. Observers
 * write the display name into the layout and watch login state, which is re-collected each time
 * the view reaches STARTED and pops this screen once logged out.
 */
package nl.obleria.npo.luister.account

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.R
import app.ui.binding.AccountSettingsBinding
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.util.viewBindingDelegate

/**
 * Shows the account's display name and opens account management in a custom tab.
 * Navigates up when the user is no longer logged in.
 */
class AccountDataFragment : AccountDataFragmentBase(R.layout.fragment_account_data) {
    private val binding: AccountSettingsBinding by viewBindingDelegate(AccountSettingsBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val viewModel: LoginRegisterModalViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupClickListeners()
        setupObservers()
    }

    /**
     * Builds a custom tab with default options on every click.
     */
    private fun openAccountManagement(view: View) {
        CustomTabsIntent
            .Builder()
            .build()
            .launchUrl(
                requireContext(),
                Uri.parse("https://id.example/account/manage?client=YOUR_CLIENT_ID&return_uri=example-app://account-callback"),
            )
    }

    private fun setupObservers() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.displayName.observe(viewLifecycleOwner) { displayName ->
            showUserDisplayName(displayName)
        }
        // Collect the login state only while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs before collection on every return to STARTED, so each restart of the view
                // issues a new refresh request with the flag set to true.
                viewModel.requestRefreshToken(true)
                viewModel.state.collect { state ->
                    if (!state.isLoggedIn && state.shouldNavigate) {
                        // Needs both conditions, so a logged-out state with shouldNavigate false
                        // keeps the screen open.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_account_data)
        observeNavDestination(binding.toolbarHolder.toolbar)

        setupToolbarInsets(
            binding.toolbarHolder.toolbar,
            binding.toolbarHolder.toolbarBackground,
        )
    }

    private fun setupClickListeners() {
        binding.modifyButton.setOnClickListener(::openAccountManagement)
    }

    private fun showUserDisplayName(
        displayName: String?,
    ) {
        binding.accountAliasText.setText(displayName)
    }
}
