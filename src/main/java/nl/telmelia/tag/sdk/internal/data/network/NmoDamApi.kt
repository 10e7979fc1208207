/*
 * Declares a Retrofit GET to the service root that sends a DAM id as query parameter cs_fpidp,
 * with vendor defaulting to "at".
 */
package nl.telmelia.tag.sdk.internal.data.network

import retrofit2.http.GET
import retrofit2.http.Query

internal interface NmoDamApi {
    @GET("/")
    suspend fun submitDamId(
        @Query("cs_fpidp") damId: String,
        @Query("vendor") vendor: String = "at"
    )
}
