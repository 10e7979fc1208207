/*
 * Serializable holder for a chapter frame: its identifiers, start and end times in milliseconds,
 * byte offsets and nested sub-frames, stored under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ChapterFrameSurrogate")
internal data class ChapterFrameSurrogate(val chapterId: String,
                                 val startTimeMs: Int,
                                 val endTimeMs: Int,
                                 val startOffset: Long,
                                 val endOffset: Long,
                                 val subFrames: Array<@Polymorphic Id3Frame>,
                                 val subFrameCount: Int,
                                 val id: String,
                                 val type: String)
