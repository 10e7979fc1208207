/*
 * Distinguishes the previous item from the next one in a related pair.
 */
package nl.obleria.npo.luister.data.model

enum class RelatedType {
    PREVIOUS, NEXT
}
