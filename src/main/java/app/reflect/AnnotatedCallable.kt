/*
 * Marks annotated declarations that are callable, without adding members.
 */
package app.reflect

interface AnnotatedCallable : AnnotatedDeclaration
