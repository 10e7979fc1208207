/*
 * Wraps navigation so that a failing navigate call is logged and reported with a toast instead of
 * being thrown. Also defines fade, slide and no-animation option sets.
 */
package nl.obleria.npo.luister.util.extensions

import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import logging.AppLogger
import nl.obleria.npo.luister.R

fun NavController.navigateSafely(
    directions: NavDirections,
    extras: Navigator.Extras? = null,
    navOptions: NavOptions = fadeAnim
)  {
    try {
        // When extras are given, the extras overload is used, so navOptions, including the fade
        // default, are not applied.
        if (extras ==  null) {
            navigate(directions, navOptions)
        } else {
            navigate(directions, extras)
        }
    } catch (e: Exception) {
        AppLogger.error(e, "error while navigating: $directions")
        Toast.makeText(context, R.string.error_navigation, Toast.LENGTH_LONG).show()
    }
}

val fadeAnim = navOptions {
    anim {
        enter = R.anim.fade_in
        exit = R.anim.fade_out
        popEnter = R.anim.fade_in
        popExit = R.anim.fade_out
    }
}

private val slideAnim = navOptions {
    anim {
        enter = R.anim.slide_in_from_right
        exit = R.anim.slide_out_to_left
        popEnter = R.anim.slide_in_from_left
        popExit = R.anim.slide_out_to_right
    }
}

private val noAnim = navOptions {
    anim {
        enter = R.anim.no_anim
        exit = R.anim.no_anim
        popEnter = R.anim.no_anim
        popExit = R.anim.no_anim
    }
}
