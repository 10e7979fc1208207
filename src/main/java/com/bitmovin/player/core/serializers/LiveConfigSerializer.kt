/*
 * Reads and writes LiveConfig as a four-element structure. The file suppression lets the code use
 * kotlinx.serialization internals such as PluginGeneratedSerialDescriptor. deserialize starts from
 * default values and overwrites only the elements present in the input, in either sequential or
 * index-driven mode. serialize leaves out any element equal to its default unless the format asks
 * for defaults. The nested LowLatencyConfig and SynchronizationConfigEntry types are resolved
 * contextually from the format's serializers module rather than bound here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LiveConfigSerializer : KSerializer<LiveConfig> {

    /**
     * Element order fixes the indices 0 to 3 used in both deserialize and serialize, so reordering
     * these lines changes how data maps to fields. The true flag marks every element optional, so
     * missing input keeps its default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LiveConfig", null, 4).apply {
        addElement("lowLatencyConfig", true)
        addElement("synchronization", true)
        addElement("liveEdgeOffset", true)
        addElement("minTimeShiftBufferDepth", true)
    }

    override fun deserialize(decoder: Decoder): LiveConfig {
        val composite = decoder.beginStructure(descriptor)
        // These starting values act as defaults for absent elements and must stay equal to the
        // constants that serialize compares against, or a default-valued field would not
        // round-trip to the same value.
        var lowLatencyConfig: LowLatencyConfig? = null
        var synchronization: List<SynchronizationConfigEntry> = emptyList()
        var liveEdgeOffset: Double = -1.0
        var minTimeShiftBufferDepth: Double = -40.0
        // Only formats that promise every element in declaration order take this branch, so all
        // four elements are read and no default survives.
        if (composite.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order
            lowLatencyConfig = composite.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer<LowLatencyConfig>(LowLatencyConfig::class, null, emptyArray()), null)
            // The list element serializer is a ContextualSerializer, so each entry's serializer is
            // looked up in the format's serializers module at decode time.
            synchronization = composite.decodeSerializableElement(descriptor, 1, ListSerializer<SynchronizationConfigEntry>(ContextualSerializer<SynchronizationConfigEntry>(SynchronizationConfigEntry::class, null, emptyArray())), null)
            liveEdgeOffset = composite.decodeDoubleElement(descriptor, 2)
            minTimeShiftBufferDepth = composite.decodeDoubleElement(descriptor, 3)
        } else {
            // Index-driven formats report elements in any order and may skip some. The loop runs
            // until DECODE_DONE, and any index other than 0 to 3 throws UnknownFieldException.
            loop@ while (true) {
                when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // The current value is passed as the previous value, so if the same index
                    // appears twice the later occurrence replaces the earlier one.
                    0 -> lowLatencyConfig = composite.decodeNullableSerializableElement(descriptor, decodeElementIndex, ContextualSerializer<LowLatencyConfig>(LowLatencyConfig::class, null, emptyArray()), lowLatencyConfig)
                    1 -> synchronization = composite.decodeSerializableElement(descriptor, decodeElementIndex, ListSerializer<SynchronizationConfigEntry>(ContextualSerializer<SynchronizationConfigEntry>(SynchronizationConfigEntry::class, null, emptyArray())), synchronization)
                    2 -> liveEdgeOffset = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                    3 -> minTimeShiftBufferDepth = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        // endStructure is called only after every element has been read, and before LiveConfig is
        // built from the collected values.
        composite.endStructure(descriptor)
        return LiveConfig(
            lowLatencyConfig = lowLatencyConfig,
            synchronization = synchronization,
            liveEdgeOffset = liveEdgeOffset,
            minTimeShiftBufferDepth = minTimeShiftBufferDepth,
        )
    }

    override fun serialize(encoder: Encoder, value: LiveConfig) {
        val output = encoder.beginStructure(descriptor)
        // Each element is written if the format wants defaults or if the value differs from its
        // default. For example, with defaults not requested, a null lowLatencyConfig is omitted
        // and a non-null one is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.lowLatencyConfig != null) output.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer<LowLatencyConfig>(LowLatencyConfig::class, null, emptyArray()), value.lowLatencyConfig)
        // List equality is structural, so any empty list counts as the default and is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.synchronization != emptyList<SynchronizationConfigEntry>()) output.encodeSerializableElement(descriptor, 1, ListSerializer<SynchronizationConfigEntry>(ContextualSerializer<SynchronizationConfigEntry>(SynchronizationConfigEntry::class, null, emptyArray())), value.synchronization)
        // compareTo is used for the Double check. A liveEdgeOffset of -1.0 gives 0 and is omitted,
        // while 2.5 gives 1 and is written. NaN compares unequal to -1.0 and is also written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.liveEdgeOffset.compareTo(-1.0) != 0) output.encodeDoubleElement(descriptor, 2, value.liveEdgeOffset)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.minTimeShiftBufferDepth.compareTo(-40.0) != 0) output.encodeDoubleElement(descriptor, 3, value.minTimeShiftBufferDepth)
        output.endStructure(descriptor)
    }
}
