/*
 * Shows a modal that offers login and registration, and pops itself once the shared state reports
 * a logged-in user. Button taps go to the activity-scoped view model, which the activity's other
 * fragments share. The fragment-scoped view model only records tracking events. onViewCreated sets
 * up the toolbar, click listeners, the state observer and dismissal tracking, in that order.
 */
package nl.obleria.npo.luister.loginregister

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.R
import app.ui.binding.LoginScreenBinding
import nl.obleria.npo.luister.util.viewBindingDelegate

class LoginRegisterModalFragment :
    HiltLoginRegisterModalFragmentBase(R.layout.fragment_login_register_modal) {
    private val binding by viewBindingDelegate(LoginScreenBinding::bind)
    private val viewModel: LoginRegisterModalViewModel by viewModels()
    private val activityViewModel: LoginRegisterModalViewModel by activityViewModels()

    private fun setupClickListeners() =
        with (binding) {
            // The register button's handler is named onLoginClicked, but it calls the view model's
            // onRegisterClicked and trackRegisterClicked. The login button's handler mirrors this.
            registerButton.setOnClickListener { onLoginClicked(it) }
            loginButton.setOnClickListener { onRegisterClicked(it) }
        }

    private fun onLoginClicked(view: View) = with(activityViewModel) {
        // Inside with, this call with no arguments resolves to the view model's method, because
        // the fragment's own onRegisterClicked needs a View.
        onRegisterClicked()
        viewModel.trackRegisterClicked()
    }

    private fun onRegisterClicked(view: View) = with(activityViewModel) {
        onLoginClicked()
        viewModel.trackLoginClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            observeNavDestination(toolbarHolder.toolbar)
            setupToolbarInsets(toolbarHolder.toolbar, toolbarHolder.toolbarBackground)
        }
        setupClickListeners()
        setupObservers()
        setupTracking()
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts each time
            // the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewModel.state.collect {
                    it.errorMessage?.let { message ->
                        Toast
                            .makeText(requireContext(), message, Toast.LENGTH_LONG)
                            .show()
                        // resetState is called right after each toast, before the isLoggedIn check
                        // for the same emission.
                        activityViewModel.resetState()
                    }
                    if (it.isLoggedIn) {
                        // The modal closes by navigating up from the current destination.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially { viewModel.trackDismissed() }
    }
}
