// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: camera parameters.
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop }

enum class Flash { Off, Torch }

enum class LensPosition { Back, Front }

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}
