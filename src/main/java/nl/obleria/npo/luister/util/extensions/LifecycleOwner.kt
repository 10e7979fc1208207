/*
 * Runs a block on the main thread after a delay, in the owner's lifecycle scope, so it is
 * cancelled together with the owner.
 */
package nl.obleria.npo.luister.util.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleOwner.delayOnMainThread(delayMillis: Long, codeToRun: () -> Unit) =
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            delay(delayMillis)
            codeToRun()
        }
