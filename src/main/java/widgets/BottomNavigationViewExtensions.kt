package widgets

import androidx.annotation.MenuRes
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Replaces the items of the bar with those of [menuRes].
 */
fun BottomNavigationView.replaceMenu(@MenuRes menuRes: Int) {
    menu.clear()
    inflateMenu(menuRes)
}
