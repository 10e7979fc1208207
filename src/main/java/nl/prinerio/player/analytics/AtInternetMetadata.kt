/*
 * Holds optional tag values for one media item; every field, including durationInSeconds, may be
 * null.
 */
package nl.prinerio.player.analytics

data class AtInternetMetadata(val mid: String?,
                              val atTheme1: String?,
                              val atTheme2: String?,
                              val atContent: String?,
                              val durationInSeconds: Int?)
