/*
 * Function-level marker annotation kept at runtime so reflection can see it.
 */
package nl.obleria.npo.data.util

@kotlin.annotation.Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FromJsonMarker
