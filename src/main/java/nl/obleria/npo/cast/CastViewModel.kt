/*
 * Exposes CastService's device availability and connection Flowables as LiveData for the UI, and
 * persists a cast flag.
 */
package nl.obleria.npo.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.util.extensions.publisherToLiveData

class CastViewModel(
    castService: CastService,
    private val preferenceService: PreferenceService,
) : ViewModel() {
    val devicesAvailable: LiveData<Boolean> = castService.devicesAvailable.publisherToLiveData()
    val connected: LiveData<Boolean> = castService.connected.publisherToLiveData()

    /**
     * The enabled flag is stored as isCastTutorialShown, so both names read and write one
     * preference value.
     */
    fun isCastEnabled(): Boolean {
        return preferenceService.isCastTutorialShown
    }

    fun setCastEnabled(isEnabled: Boolean) {
        preferenceService.isCastTutorialShown = isEnabled
    }
}
