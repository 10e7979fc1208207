// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the settings a camera is opened with.
package io.fotoapparat.configuration

import io.fotoapparat.selector.FlashSelector
import io.fotoapparat.selector.ResolutionSelector
import io.fotoapparat.selector.off

data class CameraConfiguration(
    val flashMode: FlashSelector = off(),
    val pictureResolution: ResolutionSelector = { maxByOrNull { it.area } }
)
