/*
 * Returns the activity's ViewModelStore on each call, serving as ViewModelLazy's store-producer
 * function.
 */
package nl.obleria.npo.top2000

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
