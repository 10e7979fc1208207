/*
 * Adds name lookup for polymorphic values, and decoding by name, to a holder of a serializers
 * module.
 */
package kotlinx.serialization.core;

public interface PolymorphicCodec extends SerializersModuleHolder {
    String findPolymorphicName(ObjectSerializer serializer, Object value);
    Object deserializePolymorphic(ObjectDeserializer deserializer, String name);
}
