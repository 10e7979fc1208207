package nl.telmelia.tag.sdk.internal.data.network

import sk.f_2
import sk.t_2

/**
 * Callers that omit vendor always send "at" as its value.
 */
internal interface NmoDamApi {
    @f_2("/")
    suspend fun submitDamId(
        @t_2("cs_fpidp") damId: String,
        @t_2("vendor") vendor: String = "at"
    )
}
