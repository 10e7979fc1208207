/*
 * Adds a fragment to, or replaces the content of, an activity container in a single transaction,
 * with optional fade animations and an optional back stack entry. Both functions commit and then
 * execute pending transactions, so the fragment is in place when they return.
 */
package nl.obleria.npo.util.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.obleria.npo.luister.R

fun FragmentActivity.addFragment(
    fragment: Fragment,
    frameId: Int,
    tag: String? = null,
    animate: Boolean = true,
    backStackName: String? = tag,
    addToBackStack: Boolean = false
) {
    supportFragmentManager.let {
        val transaction = it.beginTransaction()
        if (animate) {
            // The four fades cover enter, exit, pop enter and pop exit, in that order.
            transaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
        }
        transaction.add(frameId, fragment, tag)
        if (addToBackStack) {
            // The back stack name defaults to the tag, which may be null.
            transaction.addToBackStack(backStackName)
        }
        // commit throws IllegalStateException when called after the activity has saved its state.
        transaction.commit()
        it.executePendingTransactions()
    }
}

fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    fragmentResId: Int,
    tag: String? = null,
    animate: Boolean = true,
    backStackName: String? = tag,
    addToBackstack: Boolean = false
) {
    supportFragmentManager.let {
        val transaction = it.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
        }
        transaction.replace(fragmentResId, fragment, tag)
        if (addToBackstack) {
            transaction.addToBackStack(backStackName)
        }
        transaction.commit()
        it.executePendingTransactions()
    }
}
