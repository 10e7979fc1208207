/*
 * Holds the poll and answer strings of a vote; Moshi generates its JSON adapter.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollVote(
  val poll: String,
  val answer: String
) : SealedBase()
