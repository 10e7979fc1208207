package nl.obleria.npo.data.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter to convert integers from JSON to booleans. 0 means false, 1 means true.
 */
class BooleanToIntAdapter {

    /**
     * Any value other than 1, including null and 2, reads as false.
     */
    @FromJson
    fun fromJson(value: Int?) = value != null && value == 1

    @ToJson
    fun toJson(flag: Boolean) = if (flag) 1 else 0
}
