package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// The serialization plugin generates the members from the primary constructor of DeviceName.
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = DeviceDescription.DeviceName::class)
internal object DeviceNameSerializer : KSerializer<DeviceDescription.DeviceName>
