package nl.obleria.npo.luister.podcast.detail

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import f.a_2
import nl.obleria.npo.luister.R

class FavoriteButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {
    private fun setCheckedAppearance(checked: Boolean) {
        setBackgroundResource(
            if (checked) R.drawable.background_gradient_orange else R.drawable.background_outlined_white
        )
        icon = if (checked) a_2.b(
            context, R.drawable.ic_favorite_filled
        ) else a_2.b(context, R.drawable.ic_favorite)
    }

    /**
     * super runs first so the checked state is stored before the background and icon are switched
     * to match it.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        setCheckedAppearance(checked)
    }
}
