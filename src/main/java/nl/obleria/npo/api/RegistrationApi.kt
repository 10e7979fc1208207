/*
 * Sends form-encoded Retrofit POSTs that create, update and delete a profile. These paths have no
 * leading slash, so they are appended to the base URL's path. Update and delete find the profile
 * by the guid in the path, and delete only reports success or failure through a Completable.
 */
package nl.obleria.npo.api

import io.reactivex.Completable
import io.reactivex.Single
import nl.obleria.npo.data.model.Profile
import nl.obleria.npo.data.model.RegistrationResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface RegistrationApi {
    /**
     * The yes/no flags are sent as Int fields. deviceId defaults to null, and a null value leaves
     * that field out of the form.
     */
    @FormUrlEncoded
    @POST("create")
    fun create(
        @Field("name") name: String,
        @Field("emailaddress") emailaddress: String,
        @Field("phonenumber") phonenumber: String,
        @Field("allow_publication") allowPublication: Int,
        @Field("agree_tos") agreeTos: Int,
        @Field("environment") environment: String,
        @Field("platform") platform: String = "android",
        @Field("device_id") deviceId: String? = null,
    ): Single<RegistrationResult>

    @FormUrlEncoded
    @POST("{guid}/update")
    fun updateProfile(
        @Path("guid") guid: String,
        @Field("device_id") deviceId: String?,
        @Field("name") name: String,
        @Field("emailaddress") emailaddress: String,
        @Field("phonenumber") phonenumber: String,
        @Field("allow_publication") allowPublication: Int
    ): Single<Profile>

    @POST("{guid}/delete")
    fun deleteProfile(
        @Path("guid") guid: String
    ): Completable
}
