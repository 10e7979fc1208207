/*
 * Re-derives each field's validity flag and the combined submit flag from the view model's current
 * values. It is registered on every form source, so any field change reruns the whole check.
 */
package nl.obleria.npo.message

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import nl.obleria.npo.util.extensions.isValidPhoneNumberWithTightDutchCheck

/**
 * Recomputes the validity of each form field and whether the form can be submitted.
 */
class FormValidator(
    private val canSubmit: MediatorLiveData<Boolean>,
    private val datas: Array<LiveData<*>>,
    private val viewModel: ProfileViewModel
) : Observer<Any?> {
    /**
     * The incoming value t is not read, so every call rereads all four fields and writes a
     * complete, consistent set of flags.
     */
    override fun onChanged(t: Any?) {
        val nameValid = !viewModel.name.value.isNullOrEmpty()
        // A null email is matched as an empty string, and surrounding whitespace is trimmed before
        // matching.
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(viewModel.email.value?.trim() ?: "").matches()

        val phoneValue = viewModel.phone.value
        val phoneValid = if (phoneValue != null) {
            phoneValue.isValidPhoneNumberWithTightDutchCheck()
        } else false

        // A newsletter value that is not yet set counts as no consent.
        val consent = viewModel.newsletter.value ?: false
        viewModel.nameValid.value = nameValid
        viewModel.emailValid.value = emailValid
        viewModel.phoneValid.value = phoneValid
        viewModel.consent.value = consent
        // All four checks must pass, so any unset field keeps the form unsubmittable.
        canSubmit.value = nameValid && emailValid && phoneValid && consent
    }

}
