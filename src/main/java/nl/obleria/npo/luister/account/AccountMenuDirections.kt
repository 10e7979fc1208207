/*
 * Navigation actions leading out of the account menu, each an argument-free NavDirections built
 * from one action id in the navigation graph, used by the account menu fragment's click handlers
 * and state observer.
 */
package nl.obleria.npo.luister.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.R

abstract class AccountMenuDirections {

    companion object {

        fun toAccountData(): NavDirections = ActionOnlyNavDirections(R.id.action_accountMenuFragment_to_AccountDataFragment)

        fun toLoginRegisterModal(): NavDirections = ActionOnlyNavDirections(R.id.action_accountMenuFragment_to_LoginRegisterModalFragment)

        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_accountMenuFragment_to_settingsFragment)
    }
}
