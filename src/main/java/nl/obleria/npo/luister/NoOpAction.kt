/*
 * Two singleton callbacks that accept their input and do nothing.
 */
package nl.obleria.npo.luister

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

internal object IgnorePodcastCategories : (List<*>?) -> Unit {
    override fun invoke(categories: List<*>?) = Unit
}
