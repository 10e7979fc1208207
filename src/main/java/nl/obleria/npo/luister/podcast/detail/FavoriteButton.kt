/*
 * Makes a MaterialButton act as a favourite toggle. Each setChecked call first lets MaterialButton
 * store the state. It then swaps in the orange gradient background with the filled icon when
 * checked, or the outlined white background with the plain icon when not.
 */
package nl.obleria.npo.luister.podcast.detail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import nl.obleria.npo.luister.R

class FavoriteButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {
    private fun setCheckedAppearance(checked: Boolean) {
        setBackgroundResource(
            if (checked) R.drawable.background_gradient_orange else R.drawable.background_outlined_white
        )
        icon = if (checked) AppCompatResources.getDrawable(
            context, R.drawable.ic_favorite_filled
        ) else AppCompatResources.getDrawable(context, R.drawable.ic_favorite)
    }

    /**
     * The appearance follows the value passed in, after super has applied it.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        setCheckedAppearance(checked)
    }
}
