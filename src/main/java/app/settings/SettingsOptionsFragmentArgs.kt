/*
 * Holds the single required navigation argument for the settings options screen and rebuilds it
 * from a Bundle. fromBundle throws if the key is missing or holds null. It also throws if the
 * argument's type can be neither parcelled nor serialized.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import nl.obleria.npo.luister.data.model.SettingOptions
import androidx.navigation.NavArgs

data class SettingsOptionsFragmentArgs(
    val settingsOptionType: SettingOptions
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsOptionsFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable value
            // can be rebuilt with this app's classes.
            bundle.classLoader = SettingsOptionsFragmentArgs::class.java.classLoader
            val _settingsOptionType : SettingOptions?
            if (bundle.containsKey("settingsOptionType")) {
                // This checks the declared type, not the stored value. An enum passes because
                // every enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(SettingOptions::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingOptions::class.java)
                ) {
                    // A value of some other type stored under the key fails this cast with
                    // ClassCastException.
                    _settingsOptionType = bundle.get("settingsOptionType") as SettingOptions?
                } else {
                    throw UnsupportedOperationException(
                        SettingOptions::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // After this null check the value is known to be non-null, so it can go to the
                // non-null constructor parameter.
                if (_settingsOptionType == null) {
                    throw IllegalArgumentException("Argument \"settingsOptionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingsOptionType\" is missing and does not have an android:defaultValue")
            }
            return SettingsOptionsFragmentArgs(_settingsOptionType)
        }
    }
}
