package factory

/**
 * Adapters for the Kotlin classes that have no generated adapter.
 */
typealias JsonAdapterFactory = com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
