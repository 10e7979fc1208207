/*
 * Finds the first annotation whose class id matches fqName, or returns null.
 */
package app.reflect

import names.FqName

interface AnnotatedDeclaration : Annotated {
    fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        annotations.firstOrNull {
            it.classId?.asFqName() == fqName
        }
}
