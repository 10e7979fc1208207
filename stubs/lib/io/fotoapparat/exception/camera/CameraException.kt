// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a camera failure.
package io.fotoapparat.exception.camera

class CameraException(message: String) : RuntimeException(message)
