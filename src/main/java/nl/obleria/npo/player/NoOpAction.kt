/*
 * A shared no-argument callback whose invoke does nothing, usable where an action is required.
 */
package nl.obleria.npo.player

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
