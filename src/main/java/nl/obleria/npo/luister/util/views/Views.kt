package nl.obleria.npo.luister.util.views

import android.view.View
import androidx.core.view.updatePadding

/** Keeps the view's content [offset] pixels above its bottom edge, clear of the bottom navigation. */
fun View.applyBottomOffset(offset: Float) {
    updatePadding(bottom = offset.toInt())
}
