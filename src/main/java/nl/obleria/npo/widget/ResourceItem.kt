package nl.obleria.npo.widget

/**
 * Expresses that an item is displayed by a string resource rather than a [CharSequence].
 */
interface ResourceItem {
    /**
     * String resource id that ResourceArrayAdapter passes to TextView.setText; it must name an
     * existing string resource.
     */
    val resource: Int
}
