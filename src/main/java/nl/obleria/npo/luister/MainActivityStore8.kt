/*
 * Supplies the activity's view model store to a view model lookup, taken afresh each time it is
 * invoked.
 */
package nl.obleria.npo.luister

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class MainActivityStore8(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
