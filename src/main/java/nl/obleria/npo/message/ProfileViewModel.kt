/*
 * Holds the profile form state for registering or updating a messaging profile and runs the
 * network calls behind it. The editable fields feed a MediatorLiveData whose FormValidator
 * observers refresh the per-field flags and canSubmit. submit then branches on whether a profile
 * existed when the view model was built. Both paths first fetch a Firebase instance token, then
 * build a request, and on success store the result in preferences and the message component.
 * syncSession unregisters the stored guid and clears the local profile state.
 */
package nl.obleria.npo.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Profile
import nl.obleria.npo.data.model.RegistrationError
import nl.obleria.npo.data.model.RegistrationRequest
import nl.obleria.npo.data.model.RegistrationResult
import nl.obleria.npo.data.model.UpdateProfileRequest
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.repository.ProfileRepository
import nl.obleria.npo.p.config.AppEnvironments
import retrofit2.HttpException

class ProfileViewModel(
    private val repository: ProfileRepository,
    private val preferenceService: PreferenceService,
    private val messageComponent: MessageComponent,
    private val moshi: Moshi
) : DisposableViewModel() {
    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    /**
     * Copies every non-null newsletter choice into preferences. It is attached with
     * observeForever, so onCleared must remove it.
     */
    private val newsletterObserver = Observer<Boolean> {
        if (it != null) {
            preferenceService.profileAgreeTo = it
        }
    }
    /**
     * Starts from the stored preference, so the consent toggle keeps its value across sessions.
     */
    val newsletter = MutableLiveData<Boolean>(preferenceService.profileAgreeTo).apply {
        observeForever(newsletterObserver)
    }
    val profileChanged = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val registrationSuccess = MutableLiveData<Boolean>()
    val updateSuccess = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val nameValid = MutableLiveData<Boolean>()
    val emailValid = MutableLiveData<Boolean>()
    val phoneValid = MutableLiveData<Boolean>()
    val consent = MutableLiveData<Boolean>()

    private val sources = arrayOf<LiveData<*>>(name, email, phone, newsletter)
    /**
     * Evaluated once at construction. A later change to messageComponent.profile, such as after a
     * successful registration, does not switch submit from registering to updating.
     */
    private val hasProfile = messageComponent.profile != null
    val canSubmit =
        MediatorLiveData<Boolean>().apply {
            // Each source gets its own FormValidator bound to this mediator. MediatorLiveData
            // forwards source changes only while it has an active observer, so canSubmit stays
            // stale until something observes it.
            sources.forEach { source -> addSource(source, FormValidator(this, sources, this@ProfileViewModel)) }
        }
    val toggled = MutableLiveData<Boolean>(false)

    init {
        // Prefills the fields only for an existing profile. Missing values become empty strings,
        // which then fail the name, email and phone checks.
        if (hasProfile) {
            name.value = messageComponent.profile?.name ?: ""
            email.value = messageComponent.profile?.email ?: ""
            phone.value = messageComponent.profile?.phone ?: ""
            // profileChanged carries the profile's allowPublication flag and is sent as that field
            // in both requests.
            profileChanged.value = messageComponent.profile?.allowPublication ?: false
        }
        updateSuccess.value = messageComponent.profile != null
    }

    private fun registerProfile() {
        // Nothing is sent unless the latest validation passed. A null canSubmit, which is the
        // value before any observer has activated it, also blocks submission.
        if (canSubmit.value == true) {
            val instance = FirebaseInstanceId.getInstance()
            instance.instanceId.addOnCompleteListener { task ->
                val token = if (task.isSuccessful) task.result?.token else null
                val request = RegistrationRequest(
                    name.value ?: "",
                    email.value?.trim() ?: "",
                    phone.value ?: "",
                    profileChanged.value == true,
                    newsletter.value == true,
                    token,
                    AppEnvironments.selectEnvironment().environmentName
                )
                // The subscription is added to disposables so it is dropped when the view model is
                // cleared.
                repository.register(request)
                    .subscribeBy(
                        onError = {
                            if (it is HttpException) {
                                // For HTTP failures the error body is parsed as RegistrationError
                                // and posted as its string form. Other errors post their own
                                // string form.
                                val adapter: JsonAdapter<RegistrationError> =
                                    moshi.adapter(RegistrationError::class.java)
                                // If the HTTP error has no body, no message is posted.
                                it.response()?.errorBody()?.let { body ->
                                    val registrationError = adapter.fromJson(body.source())
                                    errorMessage.postValue("$registrationError")
                                }
                            } else {
                                errorMessage.postValue("$it")
                            }
                        },
                        onSuccess = {
                            preferenceService.messagingGuid = it.guid
                            messageComponent.chatState.postValue(MessageComponent.ChatState.Authenticating)
                            messageComponent.registerDevice(it.guid)
                            registrationSuccess.postValue(true)
                            updateSuccess.value = true
                        }).addTo(disposables)
            }
        }
    }

    /**
     * Works like registerProfile, but sends the stored profile guid, or an empty guid when none is
     * held. On success it replaces messageComponent.profile with the response.
     */
    private fun updateProfile() {
        if (canSubmit.value == true) {
            val instance = FirebaseInstanceId.getInstance()
            instance.instanceId.addOnCompleteListener { task ->
                val profile = messageComponent.profile
                val token = if (task.isSuccessful) task.result?.token else null
                val updateProfileRequest =
                    UpdateProfileRequest(
                        profile?.guid ?: "",
                        token,
                        name.value ?: "",
                        email.value?.trim() ?: "",
                        phone.value ?: "",
                        profileChanged.value == true
                    )
                repository.updateProfile(updateProfileRequest)
                    .subscribeBy(
                        onError = {
                            if (it is HttpException) {
                                val adapter: JsonAdapter<RegistrationError> =
                                    moshi.adapter(RegistrationError::class.java)
                                it.response()?.errorBody()?.let { body ->
                                    val registrationError = adapter.fromJson(body.source())
                                    errorMessage.postValue("$registrationError")
                                }
                            }
                        },
                        onSuccess = {
                            messageComponent.profile = it
                            updateSuccess.value = true
                            registrationSuccess.postValue(true)
                        }).addTo(disposables)
            }
        }
    }

    /**
     * Forgets the messaging identity in preferences and in the message component, then posts
     * loading as true.
     */
    private fun clearProfile() {
        preferenceService.messagingGuid = null
        preferenceService.messagingToken = null
        messageComponent.profile = null
        messageComponent.reset()
        loading.postValue(true)
    }

    /**
     * Routes by hasProfile, which was fixed at construction. toggled receives the inverse of the
     * current canSubmit, or null when canSubmit has no value yet.
     */
    fun submit() {
        toggled.value = canSubmit.value?.not()
        if (hasProfile) updateProfile()
        else registerProfile()
    }

    override fun onCleared() {
        newsletter.removeObserver(newsletterObserver)
        super.onCleared()
    }

    /**
     * An absent or blank guid clears local state right away. A stored guid is first unregistered
     * on the server, and local state is cleared only when that call completes; a failure only
     * turns loading off.
     */
    fun syncSession() {
        if (preferenceService.messagingGuid.isNullOrBlank()) {
            clearProfile()
        }
        preferenceService.messagingGuid?.let {
            repository.unregister(it).subscribeBy(
                onError = { loading.postValue(false) },
                onComplete = { clearProfile() }).addTo(disposables)
        }
        // The stored consent is reset immediately, without waiting for the unregister call to
        // finish.
        preferenceService.profileAgreeTo = false
    }
}
