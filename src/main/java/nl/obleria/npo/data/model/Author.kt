/*
 * Chat author parsed from JSON and exposed as a chatkit IUser, whose id is the mutable sender, or
 * an empty string when sender is null.
 */
package nl.obleria.npo.data.model

import com.stfalcon.chatkit.commons.models.IUser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(@Json(name = "name") val authorName: String? = null,
                  @Json(name = "avatar") val authorAvatar: String? = null,
                  var sender: String? = null): IUser {
    override val avatar: String?
        get() = authorAvatar

    override val id: String
        get() = sender ?: ""
}
