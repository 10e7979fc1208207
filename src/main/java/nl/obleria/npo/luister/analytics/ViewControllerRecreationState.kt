/*
 * Remembers whether a lifecycle owner has already been stopped, or was restored with that mark, so
 * that a block can run only on its very first creation. The init block attaches an observer; on
 * ON_CREATE it registers this object as a saved-state provider and reads the restored flag, and on
 * ON_STOP it sets the flag, which saveState writes into the bundle. whenCreatedInitially waits
 * until the owner is at least CREATED and checks the flag then.
 */
package nl.obleria.npo.luister.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Tracks whether the owner has been stopped before or was restored from saved state.
 */
@Suppress("unused")
class ViewControllerRecreationState(
    private val savedStateOwner: SavedStateRegistryOwner,
) : SavedStateRegistry.SavedStateProvider {
    private var recreated: Boolean = false

    init {
        val observer = createLifecycleObserver(savedStateOwner)
        savedStateOwner.lifecycle.addObserver(observer)
    }

    private fun createLifecycleObserver(owner: SavedStateRegistryOwner) =
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // Both steps wait for ON_CREATE because consumeRestoredStateForKey only works
                    // after the registry has been restored. A fresh start has no bundle, which
                    // gives false.
                    recreated = consumeRecreatedState(owner)
                }
                Lifecycle.Event.ON_STOP -> {
                    // Any stop counts, so a later save stores true and blocks launched afterwards
                    // are skipped.
                    recreated = true
                }
                else -> Unit
            }
        }

    private fun consumeRecreatedState(owner: SavedStateRegistryOwner): Boolean {
        val registry = owner.savedStateRegistry
        registry.registerSavedStateProvider(STATE_KEY, this)
        val savedState = registry.consumeRestoredStateForKey(STATE_KEY)
        return savedState?.getBoolean(STATE_KEY_RECREATED) ?: false
    }

    override fun saveState(): Bundle = bundleOf(STATE_KEY_RECREATED to recreated)

    /** Executes the given block once the owner is created,
     * unless it has been stopped before or was restored from saved state.
     */
    fun whenCreatedInitially(block: () -> Unit) {
        savedStateOwner.lifecycleScope.launchWhenCreated {
            // The flag is read when the coroutine resumes, not when the block is passed in.
            if (!recreated) {
                block.invoke()
            }
        }
    }

    private companion object {
        const val STATE_KEY = "view_controller_recreated_state"
        const val STATE_KEY_RECREATED = "recreated"
    }
}
