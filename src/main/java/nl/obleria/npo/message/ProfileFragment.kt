/*
 * Profile screen where the user edits their name, email and phone, gives consent and can delete
 * the chat history. It binds a ProfileViewModel to the layout and reacts to its live values:
 * registration success or a completed delete closes the screen, and a toggle with invalid input
 * shows the first problem in a snackbar. Closing pops the back stack when shown as a tab and
 * finishes the activity otherwise, so it must be created through newInstance to carry that flag.
 */
package nl.obleria.npo.message

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.MessageBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import nl.obleria.npo.util.extensions.hideKeyboard
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class ProfileFragment : BindingFragment<MessageBinding>() {

    /**
     * Created lazily through the factory from the app component.
     */
    private val viewModel by viewModels<ProfileViewModel> {
        appComponent.viewModelFactory()
    }

    private var isTab = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the fragment was not created through newInstance, since arguments would then
        // be null.
        isTab = arguments!!.getBoolean(isTabArgKey)

        // Resize the layout when the keyboard is shown
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override val layoutRes = R.layout.fragment_message_profile

    override val title = R.string.profile

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding.viewModel = viewModel

        // Applies the bindings right away instead of waiting for the next frame.
        binding.executePendingBindings()

        // Makes the HTML links in these two text views clickable and opens each one in
        // BrowserActivity with an empty title; returning true marks the click as handled.
        BetterLinkMovementMethod.linkifyHtml(
            binding.enableSwitch,
            binding.submitText
        ).setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
            override fun onClick(
                view: TextView,
                url: String
            ): Boolean {
                BrowserActivity.openBrowser(requireActivity(), "", url)

                return true
            }
        })

        viewModel.registrationSuccess.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                closeProfile()
            }
        })

        // Tapping the root layout asks before the history is deleted, and confirming calls
        // syncSession.
        binding.rootLayout.setOnClickListener {
            // Show dialog to ask user the confirm if he truly wants to remove the chat history
            fun confirmDialog(): Dialog? {
                // Without an attached activity no dialog is built and null is returned, so nothing
                // is shown.
                activity?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.apply {
                        setPositiveButton(R.string.yes_delete) { dialog, id ->
                            viewModel.syncSession()
                        }
                        setNegativeButton(R.string.cancel) { dialog, id ->
                            dialog.cancel()
                        }
                        setTitle(getString(R.string.delete_history))
                        setMessage(getString(R.string.delete_message_history_confirmation))
                    }
                    return builder.create()
                }

                return null
            }

            confirmDialog()?.show()
        }

        // True shows a toast and closes the screen; any other emitted value, including false,
        // shows the failure snackbar.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.conversation_history_deleted),
                    Toast.LENGTH_LONG
                ).show()

                closeProfile()
            } else {
                showSnackbar(R.string.unable_to_delete_conversation_history)
            }
        })

        viewModel.toggled.observe(viewLifecycleOwner, Observer {
            fun showWarning() {
                // Only the first failed check is shown, in the order name, email, phone, consent;
                // when all hold, nothing appears.
                when {
                    viewModel.nameValid.value != true -> {
                        showSnackbar(R.string.profile_no_name)
                    }

                    viewModel.emailValid.value != true -> {
                        showSnackbar(R.string.profile_email_not_valid)
                    }

                    viewModel.phoneValid.value != true -> {
                        showSnackbar(R.string.profile_no_phone)
                    }

                    viewModel.consent.value != true -> {
                        showSnackbar(R.string.profile_not_agree)
                    }
                }
            }

            if (it == true) {
                showWarning()
            }
        })

        // Autofill hints need API 26, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.nameField.setAutofillHints("name")

            binding.emailField.setAutofillHints("emailAddress")

            binding.phoneField.setAutofillHints("phone")
        }
    }

    /**
     * Hides the screen the way it was opened, as a tab on the back stack or as its own activity.
     */
    private fun closeProfile() {
        if (isTab) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun showSnackbar(@StringRes message: Int) {
        // The keyboard is hidden before the snackbar is shown on the binding's root.
        activity?.let {
            it.hideKeyboard()
        }

        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    companion object {
        val tag: String
            get() = profileFragmentTag

        /**
         * Stores the tab flag in the arguments, which onActivityCreated reads back.
         */
        fun newInstance(isTab: Boolean): ProfileFragment {
            return ProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        isTabArgKey,
                        isTab
                    )
                }
            }
        }

        private const val isTabArgKey = "IS_TAB_ARG"

        private const val profileFragmentTag = "PROFILE_FRAGMENT"
    }
}
