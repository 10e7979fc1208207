/*
 * Groups optional player token fields; every field defaults to null.
 */
package app.model

data class TokenData(
    val environmentDomain: String? = null,
    val mid: String? = null,
    val playerToken: String? = null
)
