/*
 * Holds one player control's label, drawable icon and kind. The icon and active flag can change;
 * the second label and progress are optional.
 */
package nl.obleria.npo.luister.data.model

import androidx.annotation.DrawableRes

data class PlayerButton(
    val label: String,
    @DrawableRes var icon: Int,
    val type: Type,
    var isActive: Boolean = false,
    val secondLabel: String? = null,
    val progress: Int = 0
) {
    enum class Type {
        Played,
        MoreInfo,
        SleepTimer,
        Queue,
        Speed,
        Share,
        Download,
        Favorite,
        GoToFeed,
        MoreOptions
    }
}
