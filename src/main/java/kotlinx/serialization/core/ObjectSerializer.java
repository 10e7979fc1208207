/*
 * Writes a value to an Encoder, with its structure given by getDescriptor.
 */
package kotlinx.serialization.core;

import encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ObjectSerializer {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
