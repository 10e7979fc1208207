package steps

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The texts of one onboarding step and the image the onboarding screen shows with it.
 */
data class StepText(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val imageResId: Int,
)
