@file:UseContextualSerialization(Source::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

// The serialization plugin generates the members from the primary constructor of Loaded;
// the source is looked up contextually with a polymorphic fallback.
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = SourceEvent.Loaded::class)
internal object SourceLoadedSerializer : KSerializer<SourceEvent.Loaded>
