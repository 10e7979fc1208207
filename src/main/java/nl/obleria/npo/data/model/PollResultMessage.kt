/*
 * A chat message that carries a poll result body. The JSON keys "from", "notify_user" and
 * "created_at" map onto differently named properties. status is @Transient, so it is kept out of
 * JSON, and state reads and writes it.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PollResultMessage(
  val id: Int,
  val origin: String,
  @Json(name = "from")
  val author: Author = getDefaultAuthor(),
  val body: PollResultBody,
  @Json(name = "notify_user")
  val notifyUser: Boolean,
  @Json(name = "created_at")
  val created: Date?,
  @Transient
  var status: MessageState = MessageState.DEFAULT
) : ChatMessage() {

  override var state: MessageState
    get() = status
    set(value) {
      status = value
    }
  override val messageId: Int
    get() = id

  /**
   * Always the empty string.
   */
  val messageType: String
    get() = ""

  /**
   * The message text is origin, not body.
   */
  override val text: String
    get() = origin

  override val sender: Author
    get() = author

  override val sentDate: Date?
    get() = created
}
