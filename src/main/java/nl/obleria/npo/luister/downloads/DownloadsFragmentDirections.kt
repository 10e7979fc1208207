/*
 * Supplies the navigation action from the downloads screen to the downloads edit screen as
 * NavDirections that carry only the action's resource id and no arguments.
 */
package nl.obleria.npo.luister.downloads

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.R

class DownloadsFragmentDirections private constructor() {
    companion object {
        fun getActionDownloadsFragmentToDownloadsEditFragment(): NavDirections {
            return ActionOnlyNavDirections(
                    R.id.action_downloadsFragment_to_downloadsEditFragment)
        }
    }
}
