/*
 * Joins the serializer and deserializer roles, which share one descriptor.
 */
package kotlinx.serialization.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ObjectCodec extends ObjectSerializer, ObjectDeserializer {
    @Override
    SerialDescriptor getDescriptor();
}
