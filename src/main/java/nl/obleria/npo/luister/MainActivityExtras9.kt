/*
 * Yields creation extras for a view model lookup, taking the producer's value first and the
 * activity's default extras only when that is null.
 */
package nl.obleria.npo.luister

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class MainActivityExtras9(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that is absent behaves the same as one that returns null.
        val extras: CreationExtras? = this.extrasProducer?.invoke()
        return if (extras != null)
            extras
        else
            activity.defaultViewModelCreationExtras
    }
}
