/*
 * Reads the cast options provider's class name from the manifest meta-data, builds it with its
 * no-argument constructor and checks that its receiver application id equals Constants.trackerKey.
 */
package nl.obleria.npo.luister.casting

import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.OptionsProvider
import nl.obleria.npo.luister.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {
    @Test
    fun manifestNamesProviderThatSetsReceiverApp() {
        val app = RuntimeEnvironment.getApplication()
        val name = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        // A missing meta-data entry fails at !!, and a class that is not an OptionsProvider fails
        // the cast.
        val provider = Class.forName(name!!).getDeclaredConstructor().newInstance() as OptionsProvider
        assertEquals(Constants.trackerKey, provider.getCastOptions(app).receiverApplicationId)
    }
}
