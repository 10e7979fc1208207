/*
 * Picks a Retrofit response converter by annotation. The Builder maps annotation classes to
 * converter factories. For each service method, the first of its annotations found in that map
 * decides which factory builds the converter. With no match it returns null, so Retrofit tries its
 * next factory.
 */
package nl.obleria.npo.data.util

import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class AnnotatedConverterFactory private constructor(
    private val factories: Map<KClass<*>, Converter.Factory>
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        for (annotation in annotations) {
            val factory = factories[annotation.annotationClass]
            if (factory != null) {
                return factory.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }

    class Builder {

        private val factories: MutableMap<KClass<*>, Converter.Factory> = mutableMapOf()

        fun register(factoryType: KClass<out Annotation>, factory: Converter.Factory) = apply {
            // Registering the same annotation class twice keeps only the last factory.
            factories[factoryType] = factory
        }

        fun build() = AnnotatedConverterFactory(factories)
    }
}
