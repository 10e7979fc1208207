/*
 * Maps profile request objects onto the individual arguments of RegistrationApi calls, converting
 * boolean flags with booleanToInt. The shared Rx schedulers are applied to every returned stream.
 */
package nl.obleria.npo.repository

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import nl.obleria.npo.api.RegistrationApi
import nl.obleria.npo.data.model.Profile
import nl.obleria.npo.data.model.RegistrationRequest
import nl.obleria.npo.data.model.RegistrationResult
import nl.obleria.npo.data.model.UpdateProfileRequest
import nl.obleria.npo.util.extensions.applyCompletableSchedulers
import nl.obleria.npo.util.extensions.applySingleSchedulers
import nl.obleria.npo.util.extensions.booleanToInt

class ProfileRepository(retrofit: Retrofit) {
    private val profileApi: RegistrationApi = retrofit.create(RegistrationApi::class.java)

    /**
     * A null deviceId is sent as an empty string. Registration also sends agreeTos and
     * environment, which updateProfile does not.
     */
    fun register(request: RegistrationRequest): Single<RegistrationResult> =
        profileApi.create(
            request.name,
            request.email,
            request.phone,
            request.allowPublication.booleanToInt(),
            request.agreeTos.booleanToInt(),
            request.environment,
            deviceId = request.deviceId ?: ""
        ).applySingleSchedulers()

    /**
     * The Completable carries no result, only completion or an error.
     */
    fun unregister(guid: String): Completable =
        profileApi.deleteProfile(guid)
            .applyCompletableSchedulers()

    /**
     * Unlike register, deviceId is passed as given, and the profile is identified by its guid.
     */
    fun updateProfile(request: UpdateProfileRequest): Single<Profile> =
        profileApi.updateProfile(
            request.guid,
            request.deviceId,
            request.name,
            request.email,
            request.phone,
            request.allowPublication.booleanToInt()
        )
            .applySingleSchedulers()
}
