// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a camera front-end with no camera
// device behind it, so start() reports a CameraException and a picture taken delivers no photo.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    view: CameraView,
    private var lensPosition: LensPositionSelector,
    scaleType: ScaleType,
    private var cameraConfiguration: CameraConfiguration,
    private val cameraErrorCallback: (CameraException) -> Unit,
    private val logger: Logger
) {
    fun start() {
        logger.log("start")
        cameraErrorCallback(CameraException("No camera device"))
    }

    fun stop() = logger.log("stop")

    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.cameraConfiguration = cameraConfiguration
    }

    fun updateConfiguration(cameraConfiguration: CameraConfiguration) {
        this.cameraConfiguration = cameraConfiguration
    }

    fun takePicture(): PhotoResult = PhotoResult()
}
