/*
 * Static facade that forwards each call unchanged to one of two classes. Lookups from a Java Type
 * go to ScopeProvider2; sealed builds, KType and KClass lookups, and type-argument lists go to
 * ClassicalConcertInfoBinding. The class is abstract and has only static members, so it is never
 * instantiated.
 */
package kotlinx.serialization.core;

import java.lang.reflect.Type;
import java.util.List;

import modules.SerializersModule;
import reflect.KClassRef;
import reflect.KTypeRef;

public abstract class SerializersKt {
    public static final ObjectCodec buildSealedSerializer(final KClassRef kClass, final List subclasses,
                                                          final List subSerializers) {
        return ClassicalConcertInfoBinding.buildSealedSerializer(kClass, subclasses, subSerializers);
    }

    public static final ObjectCodec serializerForType(final SerializersModule module, final Type javaType) {
        return ScopeProvider2.serializerForType(module, javaType);
    }

    public static final ObjectCodec serializerForKType(final SerializersModule module, final KTypeRef kType) {
        return ClassicalConcertInfoBinding.serializerForKType(module, kType);
    }

    public static final ObjectCodec serializerOf(final KTypeRef kType) {
        return ClassicalConcertInfoBinding.serializerOf(kType);
    }

    public static final ObjectCodec serializerForJavaType(final SerializersModule module, final Type javaType) {
        return ScopeProvider2.serializerForJavaType(module, javaType);
    }

    public static final ObjectCodec serializerForKTypeWithModule(final SerializersModule module, final KTypeRef kType) {
        return ClassicalConcertInfoBinding.serializerForKTypeWithModule(module, kType);
    }

    public static final ObjectCodec serializerForClass(final KClassRef kClass) {
        return ClassicalConcertInfoBinding.serializerForClass(kClass);
    }

    /**
     * The failOnMissingTypeArgSerializer flag and both lists pass through as given; what they
     * change is decided by the delegate.
     */
    public static final List typeArgumentSerializers(final SerializersModule module,
                                                     final List kTypeList,
                                                     final boolean failOnMissingTypeArgSerializer) {
        return ClassicalConcertInfoBinding.typeArgumentSerializers(module, kTypeList, failOnMissingTypeArgSerializer);
    }
}
