/*
 * Serializable surrogate carrying the language, description, text, id and type of a comment frame
 * under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.CommentFrameSurrogate")
internal data class CommentFrameSurrogate(
    private val language: String,
    private val description: String,
    private val text: String,
    private val id: String,
    private val type: String,
)
