/*
 * Another no-argument callback; invoking it has no effect and returns Unit.
 */
package nl.obleria.npo.luister.player

internal object PlayerViewModelAddOrRemoveFromQueue2 : Function0<Unit> {
    override fun invoke() {}
}
