/*
 * Carries a menu item to handleMenuAction. isTab chooses in-place fragment swaps over separate
 * screens.
 */
package nl.obleria.npo.util

import android.view.MenuItem

data class MenuAction(
    val item: MenuItem,
    val isTab: Boolean = false
)
