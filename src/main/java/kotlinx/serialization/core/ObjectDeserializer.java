/*
 * Rebuilds an object from a Decoder, with the expected structure given by getDescriptor.
 */
package kotlinx.serialization.core;

import encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ObjectDeserializer {
    SerialDescriptor getDescriptor();
    Object deserialize(Decoder decoder);
}
