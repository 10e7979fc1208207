/*
 * Gives access to a SerializersModule through a single getter.
 */
package kotlinx.serialization.core;

import modules.SerializersModule;

public interface SerializersModuleHolder {
    SerializersModule getSerializersModule();
}
