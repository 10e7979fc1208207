package nl.obleria.npo.luister

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.NavDestination
import nl.obleria.npo.luister.util.extensions.isPlayable

class MiniPlayerVisibilitySwitchMapper(private val activity: MainActivity) : (Int?) -> LiveData<Boolean> {
    override fun invoke(bottomSheetState: Int?): LiveData<Boolean> {
        // Re-evaluated on each navigation or player item change; bottomSheetState stays fixed per
        // call, and 4 is the collapsed state. The cast throws when the current destination is
        // null.
        return activity.navigationHistory.switchMap { history ->
            activity.playerViewModel.currentPlayerItem().map { playerItem ->
                // Shown only when the sheet is collapsed (or unknown), something is playable
                // and the current destination does not hide the mini player
                listOf(
                    bottomSheetState == null || bottomSheetState == 4,
                    playerItem.isPlayable(),
                    !activity.miniPlayerDestinations.hiddenIds().contains((history.first as NavDestination).id)
                ).all { it }
            }
        }
    }
}
