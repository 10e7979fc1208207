/*
 * Builds the navigation action from the settings screen to the settings options screen, carrying
 * which setting to open. The companion factory wraps a SettingOptions value in a private
 * NavDirections whose arguments bundle is rebuilt on every read. Equality and hash depend only on
 * that value, so two actions for the same setting compare alike.
 */
package nl.obleria.npo.luister.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.SettingOptions

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionToSettingsOptions(settingsOptionType: SettingOptions): NavDirections =
        ActionToSettingsOptionsFragment(settingsOptionType)

    private class ActionToSettingsOptionsFragment(
      private val settingsOptionType: SettingOptions
    ) : NavDirections {
      override val actionId: Int = R.id.action_settingsFragment_to_settingsOptionsFragment

      override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
          val result = Bundle()
          // Parcelable is tested first, so a type implementing both is parcelled; an enum
          // SettingOptions is Serializable and lands in the second branch.
          if (Parcelable::class.java.isAssignableFrom(SettingOptions::class.java)) {
            result.putParcelable("settingsOptionType", this.settingsOptionType as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(SettingOptions::class.java)) {
            result.putSerializable("settingsOptionType", this.settingsOptionType as Serializable)
          } else {
            // This failure surfaces only when arguments is read, not when the action is created.
            throw UnsupportedOperationException(SettingOptions::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActionToSettingsOptionsFragment

        if (settingsOptionType != other.settingsOptionType) return false

        return true
      }

      override fun hashCode(): Int {
        return settingsOptionType.hashCode()
      }

      override fun toString(): String {
        return "ActionSettingsFragmentToSettingsOptionsFragment(settingsOptionType=$settingsOptionType)"
      }
    }
  }
}
