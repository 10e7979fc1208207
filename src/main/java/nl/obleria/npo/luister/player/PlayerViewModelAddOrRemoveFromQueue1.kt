/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package nl.obleria.npo.luister.player

internal object PlayerViewModelAddOrRemoveFromQueue1 : Function0<Unit> {
    override fun invoke() {}
}
